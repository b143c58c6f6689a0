/*
 * Binds the permission-tips dialog layout. The public constructor has mapBindings collect the root
 * and five child views into a six-slot array, hands the children to the base class, clears the
 * binding tags and marks the binding dirty. The next executeBindings pass reads and clears the
 * dirty bits under the instance lock. When bit 0x1 was set, that pass calls
 * BindingAdapterKt.setFakeBoldText on the title. No variables or observable fields are tracked, so
 * only invalidateAll schedules another pass.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.frame.base.BindingAdapterKt;
import com.gq.sy.R;

public class DialogPermissionTipsBindingImpl extends DialogPermissionTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are positions in the array that mapBindings returns, and slot 0 is the
        // root. Slot 1 is absent from this table, so mapBindings fills it from a view's binding
        // tag instead of its id.
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.btn_left, 4);
        sViewsWithIds.put(R.id.btn_right, 5);
    }

    public DialogPermissionTipsBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPermissionTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction mDirtyFlags is 1, so 1 & 0x1 is nonzero and the title
        // is bolded. A second pass with no new invalidateAll reads 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapterKt.setFakeBoldText(this.tvTitle, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
