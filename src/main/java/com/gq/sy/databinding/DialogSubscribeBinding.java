/*
 * Holds references to the subscription notes dialog: a close icon, a divider, the subscribe text,
 * two time lines and three tip lines. Each is stored once, with no aliases and no observable
 * fields.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the subscription notes dialog.
 */
public abstract class DialogSubscribeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    /**
     * A plain View, so only View methods such as visibility and background apply to it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvSubscribe;

    @NonNull
    public final TextView tvTime1;

    @NonNull
    public final TextView tvTime2;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    @NonNull
    public final TextView tvTips3;

    /**
     * Six TextViews share a type in this list, so the subclass must keep this order for tvTime1,
     * tvTime2 and the tips to reach the right views.
     */
    protected DialogSubscribeBinding(Object _bindingComponent, View _root, ImageView ivClose, View line, TextView tvSubscribe, TextView tvTime1, TextView tvTime2, TextView tvTips1, TextView tvTips2, TextView tvTips3) {
        super(_bindingComponent, _root, 0);
        this.ivClose = ivClose;
        this.line = line;
        this.tvSubscribe = tvSubscribe;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.tvTips3 = tvTips3;
    }
}
