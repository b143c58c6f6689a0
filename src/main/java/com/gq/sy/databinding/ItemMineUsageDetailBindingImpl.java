package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ItemMineUsageDetailBindingImpl extends ItemMineUsageDetailBinding {

    public static final SparseIntArray viewIdIndexes =  new SparseIntArray();

    static {
        // Slots 1 to 3 follow row order: type, time, amount.
        viewIdIndexes.put(com.gq.sy.R.id.tvUsageItemType, 1);
        viewIdIndexes.put(com.gq.sy.R.id.tvUsageItemTime, 2);
        viewIdIndexes.put(com.gq.sy.R.id.tvUsageItemAmount, 3);
    }


    public long dirtyFlags;

    public ItemMineUsageDetailBindingImpl(Object _bindingComponent, View root, TextView tvUsageItemType,
                                          TextView tvUsageItemTime, TextView tvUsageItemAmount) {
        super(_bindingComponent, root, tvUsageItemType, tvUsageItemTime, tvUsageItemAmount);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit and means a full rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Stores nothing and reports true for every variable id.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to bind, so only the flag is cleared.
            this.dirtyFlags = 0;
        }
    }
}
