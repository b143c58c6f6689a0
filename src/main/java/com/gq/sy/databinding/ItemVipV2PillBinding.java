/*
 * Holds a pill-style VIP item's price container, attribute, message, description, sign and name
 * views plus the current PayBean, and declares setPayBean for a subclass to implement. getPayBean
 * returns whatever was last stored, possibly null.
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

public abstract class ItemVipV2PillBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clPrice;

    @NonNull
    public final TextView tvAttr;

    @NonNull
    public final NoPaddingTextView tvMessage;

    @NonNull
    public final TextView tvDescrib;

    @NonNull
    public final TextView tvSign;

    @NonNull
    public final TextView tvName;

    @Nullable
    protected PayBean mPayBean;

    // The names the adapter reads (the badge is slot 7; the sub line has no slot), and the slots
    // the mapper clears.
    @NonNull
    public final TextView tvPillBadge;

    public final TextView tvPillSub;

    @NonNull
    public final ConstraintLayout mboundView3;

    @NonNull
    public final TextView mboundView5;

    public ItemVipV2PillBinding(View _root, TextView tvAttr, TextView tvDescrib, TextView tvSign,
                                TextView tvName, ConstraintLayout clPrice,
                                NoPaddingTextView tvMessage, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.clPrice = clPrice;
        this.tvAttr = tvAttr;
        this.tvMessage = tvMessage;
        this.tvDescrib = tvDescrib;
        this.tvSign = tvSign;
        this.tvName = tvName;
        // The badge is the attribute view under a second name, so text set through either name
        // appears in one place.
        this.tvPillBadge = tvAttr;
        // This view is looked up from the root by id rather than passed in, so it is null if the
        // layout lacks that id, and the field is not marked NonNull.
        this.tvPillSub = _root.findViewById(com.gq.sy.R.id.tvPillSub);
        // mboundView3 and mboundView5 alias clPrice and tvName, the same objects under slot names.
        this.mboundView3 = clPrice;
        this.mboundView5 = tvName;
    }

    public abstract void setPayBean(@Nullable PayBean PayBean);

    @Nullable
    public PayBean getPayBean() {
        return mPayBean;
    }

}
