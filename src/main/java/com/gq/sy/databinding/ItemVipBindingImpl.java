/*
 * Shows a PayBean in a VIP price item: setPayBean, also reached through setVariable with id 2,
 * stores the bean, marks bit 0x1 and requests a rebind. executeBindings reads attr, describ, name
 * and message from the bean and writes them into four text views, then applies line type 2 to the
 * message view only on a full rebind. A null bean leaves all four strings null, so the views are
 * written with null.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.widget.NoPaddingTextView;
import com.gq.sy.bean.PayBean;

public class ItemVipBindingImpl extends ItemVipBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        // Slots 5 to 7 are the price container, the sign and the price; the four text views
        // written from the bean have no id entry here.
        sViewsWithIds.put(com.gq.sy.R.id.clPrice, 5);
        sViewsWithIds.put(com.gq.sy.R.id.tvSign, 6);
        sViewsWithIds.put(com.gq.sy.R.id.tvPrice, 7);
    }


    // bit 0x1: payBean changed, bit 0x2: full rebind requested
    public long mDirtyFlags;

    /**
     * Unlike the other bindings here, the root comes first and the binding component last, as the
     * parent constructor takes them.
     */
    public ItemVipBindingImpl(View _root, TextView tvAttr, TextView tvDescrib, TextView tvMessage, TextView tvName,
                              ConstraintLayout clPrice, NoPaddingTextView tvPrice, Object _bindingComponent) {
        super(_root, tvAttr, tvDescrib, tvMessage, tvName, clPrice, tvPrice, _bindingComponent);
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
        // 2 is the binding variable id of payBean
        if (2 == variableId) {
            // Delegates so that both entry points share the same flag update and notification.
            setPayBean((com.gq.sy.bean.PayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPayBean(@Nullable PayBean PayBean) {
        this.mPayBean = PayBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) tells listeners that the payBean property changed before the
        // rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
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
        com.gq.sy.bean.PayBean payBean = this.mPayBean;
        java.lang.String payBeanAttr = null;
        java.lang.String payBeanDescrib = null;
        java.lang.String payBeanName = null;
        java.lang.String payBeanMessage = null;

        // Mask 0x3 means a new bean or a full rebind rereads all four strings; a plain 0x1 update
        // skips the line type step below.
        if ((mDirtyFlags & 0x3L) != 0) {
            if (payBean != null) {
                // read payBean.attr
                payBeanAttr = payBean.getAttr();
                // read payBean.describ
                payBeanDescrib = payBean.getDescrib();
                // read payBean.name
                payBeanName = payBean.getName();
                // read payBean.message
                payBeanMessage = payBean.getMessage();
            }
        }
        if ((mDirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttr, payBeanAttr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, payBeanMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescrib, payBeanDescrib);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, payBeanName);
        }
        // Only bit 0x2, which invalidateAll sets, reaches this step, so setLineType runs once per
        // full rebind rather than on each bean change. For example, mask 0x1 skips it and mask 0x3
        // runs it.
        if ((mDirtyFlags & 0x2L) != 0) {
            com.common.frame.base.BindingAdapterKt.setLineType(this.tvMessage, 2);
        }
    }
}
