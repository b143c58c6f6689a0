/*
 * Implements the mine item binding with slots 1 to 4 for the icon, title, line and spacer. It
 * binds no variables, so executeBindings only clears the dirty mask that invalidateAll set, and
 * text and icons are set by the code holding this binding.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ItemMineBindingImpl extends ItemMineBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.ivIcon, 1);
        // The title's id key is snake case while the field is camel case.
        sViewsWithIds.put(com.gq.sy.R.id.tv_title, 2);
        sViewsWithIds.put(com.gq.sy.R.id.line, 3);
        sViewsWithIds.put(com.gq.sy.R.id.space, 4);
    }


    public long mDirtyFlags;

    public ItemMineBindingImpl(Object _bindingComponent, View root, ImageView ivIcon, View line, View space,
                               TextView tvTitle) {
        super(_bindingComponent, root, ivIcon, line, space, tvTitle);
    }

    @Override
    public final void invalidateAll() {
        // Synchronizing on this keeps the flag write consistent with hasPendingBindings and
        // executeBindings running on other threads.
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
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
