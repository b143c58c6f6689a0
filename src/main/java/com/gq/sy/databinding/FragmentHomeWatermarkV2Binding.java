/*
 * Holds references to the second video home screen. This covers the upload and batch upload
 * buttons, the hero player and its host, an ad placeholder, the expandable link import row, and
 * the upload progress block. The constructor stores 14 views, then points alias fields at five of
 * them. Three sets of names cover the progress views and two letters cover the player and the
 * upload title. Every alias is the same object, and no observable fields are tracked.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.RoundFrameLayout;
import com.gq.sy.widget.EmptyVideoPlayer;

/**
 * Binding for the video home v2. Slot 1 is the status-bar padding row; the fragment parts
 * also read the hero player as j and the upload title as n.
 */
public abstract class FragmentHomeWatermarkV2Binding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnWmBatchUpload;

    @NonNull
    public final AppCompatButton btnWmUpload;

    @NonNull
    public final FrameLayout flWmHeroVideoHost;

    /**
     * A RoundFrameLayout, the only view here from the shared widget library.
     */
    @NonNull
    public final RoundFrameLayout flWmInterstitialAdPlaceholder;

    @NonNull
    public final ImageView ivLinkImportChevron;

    @NonNull
    public final LinearLayout layoutLinkImportExpand;

    /**
     * The slot 1 LinearLayout, also exposed as statusBarPaddingView.
     */
    @NonNull
    public final LinearLayout mboundView1;

    @NonNull
    public final LinearLayout layoutWmUploadProgress;

    @NonNull
    public final ProgressBar pbWmUploadProgress;

    @NonNull
    public final EmptyVideoPlayer playerWmHeroVideo;

    /**
     * The link import row is an AppCompatButton, not a layout. Its chevron and the expanded
     * section are separate views, toggled through their own fields.
     */
    @NonNull
    public final AppCompatButton rowLinkImport;

    @NonNull
    public final TextView tvWmUploadProgressBytes;

    @NonNull
    public final TextView tvWmUploadProgressPercent;

    @NonNull
    public final TextView tvWmUploadProgressTitle;

    // The names the screens read for the same views.
    @NonNull
    public final LinearLayout statusBarPaddingView;

    @NonNull
    public final ProgressBar progressWmUpload;

    @NonNull
    public final TextView tvWmUploadBytes;

    @NonNull
    public final TextView tvWmUploadPercent;

    @NonNull
    public final TextView tvWmUploadTitle;

    @NonNull
    public final EmptyVideoPlayer j;

    @NonNull
    public final TextView n;

    /**
     * The order matters: the three trailing TextViews (bytes, percent, title) share a type and
     * must not be reordered, or progress text ends up in the wrong view.
     */
    protected FragmentHomeWatermarkV2Binding(Object _bindingComponent, View _root, AppCompatButton btnWmBatchUpload, AppCompatButton btnWmUpload, FrameLayout flWmHeroVideoHost, RoundFrameLayout flWmInterstitialAdPlaceholder, ImageView ivLinkImportChevron, LinearLayout layoutLinkImportExpand, LinearLayout mboundView1, LinearLayout layoutWmUploadProgress, ProgressBar pbWmUploadProgress, EmptyVideoPlayer playerWmHeroVideo, AppCompatButton rowLinkImport, TextView tvWmUploadProgressBytes, TextView tvWmUploadProgressPercent, TextView tvWmUploadProgressTitle) {
        // Zero observable fields, so progress updates must be written to the views directly.
        super(_bindingComponent, _root, 0);
        this.btnWmBatchUpload = btnWmBatchUpload;
        this.btnWmUpload = btnWmUpload;
        this.flWmHeroVideoHost = flWmHeroVideoHost;
        this.flWmInterstitialAdPlaceholder = flWmInterstitialAdPlaceholder;
        this.ivLinkImportChevron = ivLinkImportChevron;
        this.layoutLinkImportExpand = layoutLinkImportExpand;
        this.mboundView1 = mboundView1;
        this.layoutWmUploadProgress = layoutWmUploadProgress;
        this.pbWmUploadProgress = pbWmUploadProgress;
        this.playerWmHeroVideo = playerWmHeroVideo;
        this.rowLinkImport = rowLinkImport;
        this.tvWmUploadProgressBytes = tvWmUploadProgressBytes;
        this.tvWmUploadProgressPercent = tvWmUploadProgressPercent;
        this.tvWmUploadProgressTitle = tvWmUploadProgressTitle;
        // Aliases are reference copies. For example, tvWmUploadTitle, n and
        // tvWmUploadProgressTitle all name one TextView, so setting text on n changes the upload
        // title.
        this.statusBarPaddingView = mboundView1;
        this.progressWmUpload = pbWmUploadProgress;
        this.tvWmUploadBytes = tvWmUploadProgressBytes;
        this.tvWmUploadPercent = tvWmUploadProgressPercent;
        this.tvWmUploadTitle = tvWmUploadProgressTitle;
        // j is the hero player, the same EmptyVideoPlayer as playerWmHeroVideo.
        this.j = playerWmHeroVideo;
        this.n = tvWmUploadProgressTitle;
    }
}
