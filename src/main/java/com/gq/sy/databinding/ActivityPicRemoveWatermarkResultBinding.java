/*
 * Holds typed references to the before/after comparison views of the picture removal result
 * screen. Each of the fifteen named fields also appears under a single letter from a to o, so both
 * names lead to one view object. The subclass supplies the views and nothing is observed.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;
import com.gq.sy.widget.DragView;
import com.gq.sy.widget.WatermarkView;

/**
 * Binding for the picture removal result screen (before/after comparison).
 * The screen reads the views under the letters a to o, the fields in alphabetical order (b = clTop).
 */
public abstract class ActivityPicRemoveWatermarkResultBinding extends ViewDataBinding {

    /**
     * The first of the fifteen layout fields; the letter fields mirror them in this order.
     */
    @NonNull
    public final ConstraintLayout clDrag;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final DragView dragView;

    @NonNull
    public final ImageView ivArrows;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llLeftRoot;

    /**
     * Typed as a plain View, as is its alias j.
     */
    @NonNull
    public final View space;

    @NonNull
    public final TextView tvErasePen;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextImageView tvShare;

    @NonNull
    public final TextView tvTips;

    /**
     * Last layout field; o refers to the same WatermarkView.
     */
    @NonNull
    public final WatermarkView watermark;

    // The names the screens read for the same views.
    @NonNull
    public final ConstraintLayout a;

    /**
     * Same view as clTop; the letter aliases keep the alphabetical order of the fields above.
     */
    @NonNull
    public final ConstraintLayout b;

    @NonNull
    public final DragView c;

    @NonNull
    public final ImageView d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ImageView f;

    @NonNull
    public final ImageView g;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final View j;

    @NonNull
    public final TextView k;

    @NonNull
    public final TextView l;

    @NonNull
    public final TextImageView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final WatermarkView o;

    /**
     * Each view is passed once and stored twice, under its layout name and under its letter.
     */
    protected ActivityPicRemoveWatermarkResultBinding(Object _bindingComponent, View _root, ConstraintLayout clDrag, ConstraintLayout clTop, DragView dragView, ImageView ivArrows, ImageView ivBack, ImageView ivLeft, ImageView ivRight, LinearLayout llLeft, LinearLayout llLeftRoot, View space, TextView tvErasePen, TextView tvSave, TextImageView tvShare, TextView tvTips, WatermarkView watermark) {
        // Zero local fields: nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.clDrag = clDrag;
        this.clTop = clTop;
        this.dragView = dragView;
        this.ivArrows = ivArrows;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llLeft = llLeft;
        this.llLeftRoot = llLeftRoot;
        this.space = space;
        this.tvErasePen = tvErasePen;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.tvTips = tvTips;
        this.watermark = watermark;
        // Aliases in step: a clDrag, b clTop, c dragView through o watermark; adding a view means
        // extending both lists.
        this.a = clDrag;
        this.b = clTop;
        this.c = dragView;
        this.d = ivArrows;
        this.e = ivBack;
        this.f = ivLeft;
        this.g = ivRight;
        this.h = llLeft;
        this.i = llLeftRoot;
        this.j = space;
        this.k = tvErasePen;
        this.l = tvSave;
        this.m = tvShare;
        this.n = tvTips;
        // The fifteenth pairing closes the list, so a is the first layout field and o the last.
        this.o = watermark;
    }
}
