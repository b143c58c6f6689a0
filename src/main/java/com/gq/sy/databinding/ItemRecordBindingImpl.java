/*
 * Implements a record list item binding over an icon, a title, a meta row with billing minutes,
 * process status and validity, two action buttons and a time label, assigning them slots 1 to 9.
 * It has no variables, so executeBindings only clears the dirty mask and every view value is set
 * by whoever holds the binding. invalidateAll and hasPendingBindings use the one-bit mask under
 * the object lock.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.widget.CornerImageView;

public class ItemRecordBindingImpl extends ItemRecordBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(com.gq.sy.R.id.ivIcon, 1);
        sViewsWithIds.put(com.gq.sy.R.id.tvTitle, 2);
        sViewsWithIds.put(com.gq.sy.R.id.llRecordMeta, 3);
        sViewsWithIds.put(com.gq.sy.R.id.tvBillingMinutes, 4);
        sViewsWithIds.put(com.gq.sy.R.id.tvProcessStatus, 5);
        sViewsWithIds.put(com.gq.sy.R.id.tvValidity, 6);
        sViewsWithIds.put(com.gq.sy.R.id.btnRecordReerase, 7);
        sViewsWithIds.put(com.gq.sy.R.id.btnRecordSave, 8);
        sViewsWithIds.put(com.gq.sy.R.id.tvTime, 9);
    }


    public long mDirtyFlags;

    /**
     * The views arrive grouped by type rather than in slot order: the two buttons, the meta row,
     * the icon, then the five text views; the parent constructor must receive them in the same
     * order.
     */
    public ItemRecordBindingImpl(Object _bindingComponent, View root, TextView btnRecordReerase,
                                 TextView btnRecordSave, ConstraintLayout llRecordMeta, CornerImageView ivIcon,
                                 TextView tvBillingMinutes, TextView tvProcessStatus, TextView tvTime,
                                 TextView tvTitle, TextView tvValidity) {
        super(_bindingComponent, root, btnRecordReerase, btnRecordSave, llRecordMeta, ivIcon, tvBillingMinutes,
                tvProcessStatus, tvTime, tvTitle, tvValidity);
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
        // Any id is accepted and discarded.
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
