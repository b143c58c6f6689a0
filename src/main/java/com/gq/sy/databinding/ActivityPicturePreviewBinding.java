/*
 * Holds typed references to the picture preview screen's image, engine row, source language chips
 * and action buttons. Four extra fields give other names to views already held, so two names can
 * lead to one object. The subclass supplies the views; nothing is observed.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;

/**
 * Binding for the picture preview screen: image, engine choice, source language chips and actions.
 */
public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llAutoxfEngine;

    @NonNull
    public final LinearLayout llSrcLangChips;

    @NonNull
    public final LinearLayout llSrcLangRow;

    @NonNull
    public final TextView tvAutoxfGhost;

    @NonNull
    public final TextView tvAutoxfPicwish;

    @NonNull
    public final TextImageView tvCrop;

    @NonNull
    public final TextImageView tvReselect;

    @NonNull
    public final TextView tvSure;

    // The names the screens read for the same views.
    @NonNull
    public final TextView tvGhostEngine;

    /**
     * Same view as tvAutoxfPicwish.
     */
    @NonNull
    public final TextView tvPicwishEngine;

    /**
     * Same TextImageView as tvReselect.
     */
    @NonNull
    public final TextImageView tvAlbum;

    /**
     * Typed TextView and set to the tvSure view, not to a separate input field.
     */
    @NonNull
    public final TextView etInput;

    /**
     * Nine views come in; the four alias fields take no parameters of their own.
     */
    protected ActivityPicturePreviewBinding(Object _bindingComponent, View _root, ImageView ivImage, LinearLayout llAutoxfEngine, LinearLayout llSrcLangChips, LinearLayout llSrcLangRow, TextView tvAutoxfGhost, TextView tvAutoxfPicwish, TextImageView tvCrop, TextImageView tvReselect, TextView tvSure) {
        // Zero local fields: no observable is tracked.
        super(_bindingComponent, _root, 0);
        this.ivImage = ivImage;
        this.llAutoxfEngine = llAutoxfEngine;
        this.llSrcLangChips = llSrcLangChips;
        this.llSrcLangRow = llSrcLangRow;
        this.tvAutoxfGhost = tvAutoxfGhost;
        this.tvAutoxfPicwish = tvAutoxfPicwish;
        this.tvCrop = tvCrop;
        this.tvReselect = tvReselect;
        this.tvSure = tvSure;
        // tvGhostEngine and tvAutoxfGhost are one view, so a listener or text set through either
        // shows on both.
        this.tvGhostEngine = tvAutoxfGhost;
        this.tvPicwishEngine = tvAutoxfPicwish;
        this.tvAlbum = tvReselect;
        // etInput ends up as the tvSure view.
        this.etInput = tvSure;
    }
}
