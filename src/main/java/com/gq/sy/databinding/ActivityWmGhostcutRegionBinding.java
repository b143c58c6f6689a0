/*
 * Holds typed references to the multi-region picker and re-erase screen: the header, frame preview
 * and overlay, time seek bar, preset chips, confirm and query buttons, modal and loading views.
 * Twenty-two views come in through the constructor, and nine more fields give other names to some
 * of them, so two names can lead to one object. The subclass supplies the views; nothing is
 * observed.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.widget.MultiRegionOverlayView;

/**
 * Binding for the multi-region (ghostcut) picker and re-erase screen.
 */
public abstract class ActivityWmGhostcutRegionBinding extends ViewDataBinding {

    /**
     * Typed TextView although it is named as a button.
     */
    @NonNull
    public final TextView btnGhostcutAddRegion;

    /**
     * Also reachable as wmReeraseViewResultBtn.
     */
    @NonNull
    public final AppCompatButton btnGhostcutReeraseQuery;

    @NonNull
    public final ImageButton btnGhostcutRegionBack;

    @NonNull
    public final AppCompatButton btnGhostcutRegionConfirm;

    @NonNull
    public final AppCompatCheckBox cbGhostcutApplySame;

    @NonNull
    public final FrameLayout flGhostcutReeraseModal;

    @NonNull
    public final FrameLayout flGhostcutRegionPlayerHost;

    /**
     * Also held as mboundView0.
     */
    @NonNull
    public final FrameLayout flGhostcutRegionRoot;

    @NonNull
    public final HorizontalScrollView hsGhostcutLogoChips;

    @NonNull
    public final HorizontalScrollView hsGhostcutSubtitleChips;

    @NonNull
    public final ImageView ivGhostcutRegionFrame;

    @NonNull
    public final LinearLayout layoutGhostcutRegionConfirmProcessing;

    /**
     * The overlay view; wmRegionMaskView refers to the same object.
     */
    @NonNull
    public final MultiRegionOverlayView overlayGhostcutRegion;

    @NonNull
    public final ProgressBar pbGhostcutRegionLoading;

    @NonNull
    public final SeekBar seekGhostcutRegion;

    @NonNull
    public final TextView tvGhostcutChipManual;

    @NonNull
    public final TextView tvGhostcutChipShortVideo;

    @NonNull
    public final TextView tvGhostcutDragAdjustHint;

    @NonNull
    public final TextView tvGhostcutPresetBottom;

    @NonNull
    public final TextView tvGhostcutRegionSubtitle;

    @NonNull
    public final TextView tvGhostcutRegionTime;

    @NonNull
    public final TextView tvGhostcutRegionTitle;

    // The names the screens read for the same views.
    @NonNull
    public final AppCompatButton wmReeraseViewResultBtn;

    /**
     * Second name for btnGhostcutRegionBack; both fields hold one ImageButton, so a listener set
     * through either replaces the one on the same view.
     */
    @NonNull
    public final ImageButton wmRegionBack;

    /**
     * Same TextView as tvGhostcutRegionTitle.
     */
    @NonNull
    public final TextView wmRegionHeaderTitle;

    /**
     * Same MultiRegionOverlayView as overlayGhostcutRegion.
     */
    @NonNull
    public final MultiRegionOverlayView wmRegionMaskView;

    /**
     * Same ImageView as ivGhostcutRegionFrame.
     */
    @NonNull
    public final ImageView wmRegionPreviewImage;

    /**
     * Same SeekBar as seekGhostcutRegion, so progress read through one name matches the other.
     */
    @NonNull
    public final SeekBar wmRegionSeekBar;

    /**
     * Same TextView as tvGhostcutRegionSubtitle.
     */
    @NonNull
    public final TextView wmRegionSubtitle;

    /**
     * Same TextView as tvGhostcutRegionTime.
     */
    @NonNull
    public final TextView wmRegionTime;

    /**
     * Set to flGhostcutRegionRoot, the view passed in, not to the root argument of the
     * constructor.
     */
    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Twenty-two views come in by parameter order; the nine alias fields take none of their own
     * and are copied from these after the layout fields are set.
     */
    protected ActivityWmGhostcutRegionBinding(Object _bindingComponent, View _root, TextView btnGhostcutAddRegion, AppCompatButton btnGhostcutReeraseQuery, ImageButton btnGhostcutRegionBack, AppCompatButton btnGhostcutRegionConfirm, AppCompatCheckBox cbGhostcutApplySame, FrameLayout flGhostcutReeraseModal, FrameLayout flGhostcutRegionPlayerHost, FrameLayout flGhostcutRegionRoot, HorizontalScrollView hsGhostcutLogoChips, HorizontalScrollView hsGhostcutSubtitleChips, ImageView ivGhostcutRegionFrame, LinearLayout layoutGhostcutRegionConfirmProcessing, MultiRegionOverlayView overlayGhostcutRegion, ProgressBar pbGhostcutRegionLoading, SeekBar seekGhostcutRegion, TextView tvGhostcutChipManual, TextView tvGhostcutChipShortVideo, TextView tvGhostcutDragAdjustHint, TextView tvGhostcutPresetBottom, TextView tvGhostcutRegionSubtitle, TextView tvGhostcutRegionTime, TextView tvGhostcutRegionTitle) {
        // Zero local fields: no observable is registered.
        super(_bindingComponent, _root, 0);
        this.btnGhostcutAddRegion = btnGhostcutAddRegion;
        this.btnGhostcutReeraseQuery = btnGhostcutReeraseQuery;
        this.btnGhostcutRegionBack = btnGhostcutRegionBack;
        this.btnGhostcutRegionConfirm = btnGhostcutRegionConfirm;
        this.cbGhostcutApplySame = cbGhostcutApplySame;
        this.flGhostcutReeraseModal = flGhostcutReeraseModal;
        this.flGhostcutRegionPlayerHost = flGhostcutRegionPlayerHost;
        this.flGhostcutRegionRoot = flGhostcutRegionRoot;
        this.hsGhostcutLogoChips = hsGhostcutLogoChips;
        this.hsGhostcutSubtitleChips = hsGhostcutSubtitleChips;
        this.ivGhostcutRegionFrame = ivGhostcutRegionFrame;
        this.layoutGhostcutRegionConfirmProcessing = layoutGhostcutRegionConfirmProcessing;
        this.overlayGhostcutRegion = overlayGhostcutRegion;
        this.pbGhostcutRegionLoading = pbGhostcutRegionLoading;
        this.seekGhostcutRegion = seekGhostcutRegion;
        this.tvGhostcutChipManual = tvGhostcutChipManual;
        this.tvGhostcutChipShortVideo = tvGhostcutChipShortVideo;
        this.tvGhostcutDragAdjustHint = tvGhostcutDragAdjustHint;
        this.tvGhostcutPresetBottom = tvGhostcutPresetBottom;
        this.tvGhostcutRegionSubtitle = tvGhostcutRegionSubtitle;
        this.tvGhostcutRegionTime = tvGhostcutRegionTime;
        this.tvGhostcutRegionTitle = tvGhostcutRegionTitle;
        // The alias block pairs each second name with its layout field; adding a name here needs
        // no new constructor parameter.
        this.wmReeraseViewResultBtn = btnGhostcutReeraseQuery;
        this.wmRegionBack = btnGhostcutRegionBack;
        this.wmRegionHeaderTitle = tvGhostcutRegionTitle;
        this.wmRegionMaskView = overlayGhostcutRegion;
        this.wmRegionPreviewImage = ivGhostcutRegionFrame;
        this.wmRegionSeekBar = seekGhostcutRegion;
        this.wmRegionSubtitle = tvGhostcutRegionSubtitle;
        this.wmRegionTime = tvGhostcutRegionTime;
        // Last alias: the root frame also serves as mboundView0.
        this.mboundView0 = flGhostcutRegionRoot;
    }
}
