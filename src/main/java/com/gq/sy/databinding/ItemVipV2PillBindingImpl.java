/*
 * Shows a PayBean's message and name in two text views. setPayBean stores the bean, sets dirty bit
 * 0x1 and asks for a rebind, and executeBindings later copies the bean's message into tvMessage
 * and its name into tvSign. A long of dirty bits, guarded by synchronizing on the binding, records
 * that work is pending. invalidateAll sets bit 0x2, so the next pass rewrites both texts even when
 * no new bean was set.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.frame.widget.NoPaddingTextView;
import com.gq.sy.R;
import com.gq.sy.bean.PayBean;

public class ItemVipV2PillBindingImpl extends ItemVipV2PillBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clPill, 3);
        sViewsWithIds.put(R.id.rowPrice, 4);
        sViewsWithIds.put(R.id.tvYuan, 5);
        sViewsWithIds.put(R.id.tvPillPrice, 6);
        sViewsWithIds.put(R.id.tvPillBadge, 7);
    }

    public ItemVipV2PillBindingImpl(View root, TextView tvPillBadge, TextView tvMessage, TextView tvSign,
            TextView tvPillPrice, ConstraintLayout rowPrice, NoPaddingTextView tvYuan, Object bindingComponent) {
        super(root, tvPillBadge, tvMessage, tvSign, tvPillPrice, rowPrice, tvYuan, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x2 alone still passes the 0x3 mask in
                // executeBindings, so both texts are rebuilt from whatever mPayBean holds.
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
        // Variable id 2 is the only one this binding accepts. Any other id returns false so the
        // caller knows it was not applied, and a value that is not a PayBean throws
        // ClassCastException.
        if (2 == variableId) {
            setPayBean((com.gq.sy.bean.PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPayBean(@Nullable com.gq.sy.bean.PayBean PayBean) {
        // The field is written before the flag so the queued rebind reads the new bean. A null
        // bean is allowed and later sets both texts to null.
        this.mPayBean = PayBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setPayBean arriving during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payBeanName = null;
        com.gq.sy.bean.PayBean payBean = mPayBean;
        java.lang.String payBeanMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null and are passed to setText as null.
                if (payBean != null) {
                    // read payBean.name
                    payBeanName = payBean.getName();
                    // read payBean.message
                    payBeanMessage = payBean.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a bean with name "Monthly" and message "Save more" puts "Save more" in
            // tvMessage and "Monthly" in tvSign.
            TextViewBindingAdapter.setText(this.tvMessage, payBeanMessage);
            TextViewBindingAdapter.setText(this.tvSign, payBeanName);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): payBean
        flag 1 (0x2L): null
    flag mapping end*/
}
