/*
 * Holds references to the consent dialog's six views, two of them plain dividers, and adds three
 * alias fields. The constructor points those aliases at the same cancel, confirm and privacy
 * views, and it registers no observable fields.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the consent dialog: 不同意 (tv_cancel) and 同意 (tv_confirm).
 */
public abstract class DialogAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvPrivateAgree;

    @NonNull
    public final View xpopupDivider;

    @NonNull
    public final View xpopupDividerH;

    // The names the screens read for the same views.
    @NonNull
    public final TextView btnDisagree;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView tvPrivacy;

    protected DialogAgreementBinding(Object _bindingComponent, View _root, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvPrivateAgree, View xpopupDivider, View xpopupDividerH) {
        super(_bindingComponent, _root, 0);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvPrivateAgree = tvPrivateAgree;
        this.xpopupDivider = xpopupDivider;
        this.xpopupDividerH = xpopupDividerH;
        // btnDisagree is tvCancel and btnAgree is tvConfirm. tvPrivacy is tvPrivateAgree, not
        // tvContent, so privacy text written through tvPrivacy lands in that line.
        this.btnDisagree = tvCancel;
        this.btnAgree = tvConfirm;
        this.tvPrivacy = tvPrivateAgree;
    }
}
