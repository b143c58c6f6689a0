/*
 * Data-binding implementation for an agreement dialog layout. The public constructor calls the
 * library's mapBindings with the id table to fill a ten-slot view array, then the private
 * constructor hands six of those views to the superclass, clears the root's binding tag, attaches
 * this binding to the root and marks it dirty. After that, the dirty flag moves between 1
 * (invalidateAll) and 0 (executeBindings), with no variables or observed fields.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.R;

public class DialogAgreementBindingImpl extends DialogAgreementBinding  {

    /**
     * Nine ids take slots 1 to 9; slot 0 holds the root, which is why mapBindings is asked for 10
     * slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.layout_private_agree, 3);
        sViewsWithIds.put(R.id.check_box, 4);
        sViewsWithIds.put(R.id.tv_private_agree, 5);
        sViewsWithIds.put(R.id.xpopup_divider, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.xpopup_divider_h, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }
    /**
     * -1L has every bit set, so the binding counts as pending from the moment fields initialise
     * until the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    public DialogAgreementBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The null means no included layouts; a slot count smaller than the highest slot plus one
        // would not fit the table.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogAgreementBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 7 maps to
        // tv_cancel and goes first, slot 9 maps to tv_confirm and goes second; a view of another
        // type in the layout fails here with ClassCastException.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[5], (View) bindings[6], (View) bindings[8]);
        LinearLayout view0 = (LinearLayout) bindings[0];
        // Clears the tag the mapper read on the root, then setRootTag stores this binding on the
        // root view.
        view0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
