/*
 * Data-binding implementation for a usage-detail dialog layout. Construction maps the root and six
 * id-listed views into a seven-slot array, casts five of them to their expected types for the
 * superclass, clears the root's binding tag, attaches this binding to the root and calls
 * invalidateAll. From then on the only state is a flag that invalidateAll sets to 1 and
 * executeBindings clears, with no variables or observed fields.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gq.sy.R;

public class DialogMineUsageDetailBindingImpl extends DialogMineUsageDetailBinding  {

    /**
     * Six ids fill slots 1 to 6; slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llUsageDetailToolbar, 1);
        sViewsWithIds.put(R.id.btnUsageDetailClose, 2);
        sViewsWithIds.put(R.id.tvUsageDetailTitle, 3);
        sViewsWithIds.put(R.id.tvUsageDetailSubtitle, 4);
        sViewsWithIds.put(R.id.rvUsageDetail, 5);
        sViewsWithIds.put(R.id.tvUsageDetailEmpty, 6);
    }
    /**
     * Initialised to all bits set, so hasPendingBindings would report true even before the
     * constructor's invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;
    public DialogMineUsageDetailBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven is the highest slot, 6, plus one for slot 0.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogMineUsageDetailBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the layout: slot 2 (btnUsageDetailClose) must be an ImageView and
        // slot 5 (rvUsageDetail) a RecyclerView, or construction throws ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[2], (LinearLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[6], (TextView) bindings[3]);
        LinearLayout view0 = (LinearLayout) bindings[0];
        // Clearing the mapper's tag and then setting the root tag lets the library find this
        // binding from the root view.
        view0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the requested rebind sees a fully built binding.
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
