/*
 * Binds one classic VIP plan row to a PayBean. The text views and the price view are exposed under
 * their layout names and also under aliases, and the root is kept as llItem. The bean lives in
 * mPayBean, which a subclass's setPayBean writes and getPayBean reads back.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.NoPaddingTextView;
import com.gq.sy.bean.PayBean;

/**
 * Binding for a classic VIP plan item, bound to a PayBean. Slot 4 is the struck-through message,
 * slot 7 the price the adapter writes.
 */
public abstract class ItemVipBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAttr;

    @NonNull
    public final TextView tvDescrib;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ConstraintLayout clPrice;

    @NonNull
    public final NoPaddingTextView tvPrice;

    // The names the screens read for the same views.
    @NonNull
    public final TextView tvLimitTime;

    @NonNull
    public final TextView mboundView1;

    @NonNull
    public final TextView mboundView2;

    @NonNull
    public final TextView mboundView4;

    @NonNull
    public final NoPaddingTextView mboundView7;

    // The row, selected for the current plan.
    @NonNull
    public final ConstraintLayout llItem;

    @Nullable
    protected PayBean mPayBean;

    /**
     * Unlike the other bindings here, this constructor takes the binding component last, so
     * callers must pass it after the views.
     */
    protected ItemVipBinding(View _root, TextView tvAttr, TextView tvDescrib, TextView tvMessage, TextView tvName, ConstraintLayout clPrice, NoPaddingTextView tvPrice, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.tvAttr = tvAttr;
        this.tvDescrib = tvDescrib;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.clPrice = clPrice;
        this.tvPrice = tvPrice;
        // tvLimitTime, mboundView2 and tvDescrib are three names for one TextView. mboundView1,
        // mboundView4 and mboundView7 alias tvName, tvMessage and tvPrice, while tvAttr and
        // clPrice have no alias.
        this.tvLimitTime = tvDescrib;
        this.mboundView1 = tvName;
        this.mboundView2 = tvDescrib;
        this.mboundView4 = tvMessage;
        this.mboundView7 = tvPrice;
        // The root must be a ConstraintLayout, or construction throws ClassCastException.
        this.llItem = (ConstraintLayout) _root;
    }

    public abstract void setPayBean(@Nullable PayBean payBean);

    public void setItem(@Nullable PayBean item) {
        setPayBean(item);
    }

    /**
     * Returns the bean only if the subclass's setPayBean stored it in mPayBean; before any set it
     * is null.
     */
    @Nullable
    public PayBean getPayBean() {
        return mPayBean;
    }
}
