/*
 * Concrete binding for the same row, which has no variables or expressions. Its single bit 0x1
 * only records that an invalidation is pending, and executeBindings clears it without touching any
 * view.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gq.sy.R;

public class ItemWmWorkspaceFileBindingImpl extends ItemWmWorkspaceFileBinding  {

    /**
     * Pairs tvFileName and btnDelete with slots 1 and 2; this binding writes no values to either
     * view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvFileName, 1);
        sViewsWithIds.put(R.id.btnDelete, 2);
    }

    public ItemWmWorkspaceFileBindingImpl(Object bindingComponent, View root, ImageButton btnDelete, TextView tvFileName) {
        super(bindingComponent, root, btnDelete, tvFileName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and has no variable behind it.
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
        // Returns true for every id even though nothing is stored, so callers cannot use the
        // result to detect an unknown variable.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is enough to make hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
