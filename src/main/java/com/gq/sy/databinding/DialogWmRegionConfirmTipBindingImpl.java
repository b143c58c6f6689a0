/*
 * Concrete region-confirm tip binding that forwards three ready views to the base class in
 * content, title, checkbox order. It does no view lookup or initial invalidation, so mDirtyFlags
 * begins at zero and hasPendingBindings is false until invalidateAll runs. executeBindings then
 * only clears the flags.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gq.sy.R;

public class DialogWmRegionConfirmTipBindingImpl extends DialogWmRegionConfirmTipBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five ids map to slots 1 to 5. The constructor takes its views directly and does not
        // consult this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRegionTipTitle, 1);
        sViewsWithIds.put(R.id.tvRegionTipContent, 2);
        sViewsWithIds.put(R.id.cbRegionTipNever, 3);
        sViewsWithIds.put(R.id.btnRegionTipLeft, 4);
        sViewsWithIds.put(R.id.btnRegionTipRight, 5);
    }

    public DialogWmRegionConfirmTipBindingImpl(Object bindingComponent, View root, TextView tvRegionTipContent,
            TextView tvRegionTipTitle, CheckBox cbRegionTipNever) {
        super(bindingComponent, root, tvRegionTipContent, tvRegionTipTitle, cbRegionTipNever);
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
        // With no observable fields registered, no field change ever schedules a rebind.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
