/*
 * Holds the permission tips dialog's two buttons and three text views. Each field maps to exactly
 * one constructor argument, with no aliases and no observable fields.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the permission tips dialog; slot 1 is the title.
 */
public abstract class DialogPermissionTipsBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Five TextViews follow _root, so the subclass must pass them in this order. Otherwise the
     * left and right buttons or the texts are silently swapped.
     */
    protected DialogPermissionTipsBinding(Object _bindingComponent, View _root, TextView btnLeft, TextView btnRight, TextView tvContent, TextView tvTips, TextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }
}
