/*
 * Shows a string in a privacy-setting row: setVariable with id 4 stores the string, marks bit 0x1
 * and asks for a rebind, and executeBindings writes it into the label whenever either dirty bit is
 * set. invalidateAll sets bit 0x2 so that a full pass reapplies the current text.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class ItemPrivacySetBindingImpl extends ItemPrivacySetBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        // Only the divider line is keyed by id; the label is not in this table.
        sViewsWithIds.put(com.gq.sy.R.id.line, 2);
    }


    // bit 0x1: text changed, bit 0x2: full rebind requested
    public long mDirtyFlags;

    public ItemPrivacySetBindingImpl(Object _bindingComponent, View root, View line, TextView tvContent) {
        super(_bindingComponent, root, line, tvContent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 4 is the binding variable id of text
        if (4 == variableId) {
            this.text = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
            // Any other id is rejected, leaving text and the mask unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // For example, after invalidateAll the mask is 0x2, and 0x2 & 0x3 is nonzero, so even a
        // null text is passed to setText.
        if ((mDirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, text);
        }
    }
}
