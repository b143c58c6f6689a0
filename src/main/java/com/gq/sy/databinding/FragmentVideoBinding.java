/*
 * Keeps the video result screen's views in final fields: the player, the tips cover, the bottom
 * action bar, and the copy, save and share buttons. Four of them are also exposed under a second
 * name.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;
import com.gq.sy.widget.VideoPlayer;

/**
 * Binding for the video result fragment. llTips is the cover shown when there is no video.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llTips;

    @NonNull
    public final ConstraintLayout llVideoBottomActions;

    @NonNull
    public final TextImageView tvCopy;

    @NonNull
    public final TextImageView tvSave;

    @NonNull
    public final TextImageView tvShare;

    @NonNull
    public final VideoPlayer videoPlayer;

    // The names the screens read for the same views.
    @NonNull
    public final LinearLayout coverView;

    @NonNull
    public final TextImageView copyButton;

    @NonNull
    public final TextImageView saveButton;

    @NonNull
    public final TextImageView shareButton;

    protected FragmentVideoBinding(Object _bindingComponent, View _root, LinearLayout llTips, ConstraintLayout llVideoBottomActions, TextImageView tvCopy, TextImageView tvSave, TextImageView tvShare, VideoPlayer videoPlayer) {
        super(_bindingComponent, _root, 0);
        this.llTips = llTips;
        this.llVideoBottomActions = llVideoBottomActions;
        this.tvCopy = tvCopy;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.videoPlayer = videoPlayer;
        // The alias fields hold the very same objects, so coverView is llTips, copyButton is
        // tvCopy, and so on. Hiding coverView hides llTips, and no alias can drift from its
        // original.
        this.coverView = llTips;
        this.copyButton = tvCopy;
        this.saveButton = tvSave;
        this.shareButton = tvShare;
    }
}
