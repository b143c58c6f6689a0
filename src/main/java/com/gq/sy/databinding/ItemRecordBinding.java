/*
 * Exposes one record row's views as final fields: an icon, several text fields and two text
 * buttons. It also keeps the row's root a second time, typed as ConstraintLayout, in mboundView0.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.CornerImageView;

/**
 * Binding for one record row.
 */
public abstract class ItemRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnRecordReerase;

    @NonNull
    public final TextView btnRecordSave;

    @NonNull
    public final ConstraintLayout llRecordMeta;

    @NonNull
    public final CornerImageView ivIcon;

    @NonNull
    public final TextView tvBillingMinutes;

    @NonNull
    public final TextView tvProcessStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValidity;

    // The root, read by the mapper to clear its tag.
    @NonNull
    public final ConstraintLayout mboundView0;

    protected ItemRecordBinding(Object _bindingComponent, View _root, TextView btnRecordReerase, TextView btnRecordSave, ConstraintLayout llRecordMeta, CornerImageView ivIcon, TextView tvBillingMinutes, TextView tvProcessStatus, TextView tvTime, TextView tvTitle, TextView tvValidity) {
        super(_bindingComponent, _root, 0);
        this.btnRecordReerase = btnRecordReerase;
        this.btnRecordSave = btnRecordSave;
        this.llRecordMeta = llRecordMeta;
        this.ivIcon = ivIcon;
        this.tvBillingMinutes = tvBillingMinutes;
        this.tvProcessStatus = tvProcessStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvValidity = tvValidity;
        // The cast requires the row layout's root to be a ConstraintLayout; any other root makes
        // construction fail with ClassCastException. Afterwards mboundView0 and getRoot() name the
        // same view.
        this.mboundView0 = (ConstraintLayout) _root;
    }
}
