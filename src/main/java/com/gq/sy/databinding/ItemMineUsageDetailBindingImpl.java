/*
 * Implements the usage detail row binding, mapping the type, time and amount ids to slots 1 to 3.
 * It binds no expressions: invalidateAll marks one dirty bit and requests a rebind, and
 * executeBindings only clears that bit, so the row text is written by the caller.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ItemMineUsageDetailBindingImpl extends ItemMineUsageDetailBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.tvUsageItemType, 1);
        sViewsWithIds.put(com.gq.sy.R.id.tvUsageItemTime, 2);
        sViewsWithIds.put(com.gq.sy.R.id.tvUsageItemAmount, 3);
    }


    public long mDirtyFlags;

    public ItemMineUsageDetailBindingImpl(Object _bindingComponent, View root, TextView tvUsageItemAmount,
                                          TextView tvUsageItemTime, TextView tvUsageItemType) {
        // Forwards amount, time, type in the same order the parent constructor expects.
        super(_bindingComponent, root, tvUsageItemAmount, tvUsageItemTime, tvUsageItemType);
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
            // This is true only between a request and the next executeBindings, which zeroes the
            // mask.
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
