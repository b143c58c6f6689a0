/*
 * Holds the picture result screen's views in final fields set once in the protected constructor.
 * They are a BannerViewPager with previous and next arrows, the llPictureBottomActions bar, and
 * save, save-all and share buttons.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for the picture result fragment (image pager with actions).
 */
public abstract class FragmetPictureBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivPrevious;

    @NonNull
    public final ConstraintLayout llPictureBottomActions;

    @NonNull
    public final TextImageView tvSave;

    @NonNull
    public final TextImageView tvSaveAll;

    @NonNull
    public final TextImageView tvShare;

    protected FragmetPictureBinding(Object _bindingComponent, View _root, BannerViewPager banner, ImageView ivNext, ImageView ivPrevious, ConstraintLayout llPictureBottomActions, TextImageView tvSave, TextImageView tvSaveAll, TextImageView tvShare) {
        // The 0 passed up is ViewDataBinding's count of observable local fields, so this binding
        // has none to track. Each view is kept as given.
        super(_bindingComponent, _root, 0);
        this.banner = banner;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.llPictureBottomActions = llPictureBottomActions;
        this.tvSave = tvSave;
        this.tvSaveAll = tvSaveAll;
        this.tvShare = tvShare;
    }
}
