/*
 * Holds typed references to the views of the subtitle and logo region picker, so screen code
 * reaches them without looking them up by id. A concrete subclass passes each view to the
 * protected constructor, which stores it in a final field. The constructor then points a second
 * set of fields at seven of those same objects, plus the root frame, so code written against
 * either set of names reads the same views. The binding tracks no observable fields, so nothing
 * here refreshes itself when data changes.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.widget.SubtitleRegionOverlayView;

/**
 * Binding for the subtitle / logo region picker.
 */
public abstract class ActivityWmSubtitleRegionBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnSubtitleRegionBack;

    @NonNull
    public final TextView btnSubtitleRegionChangeFrame;

    @NonNull
    public final AppCompatButton btnSubtitleRegionConfirm;

    @NonNull
    public final AppCompatCheckBox cbRegionApplySame;

    @NonNull
    public final FrameLayout flSubtitleRegionPlayerHost;

    @NonNull
    public final FrameLayout flSubtitleRegionRoot;

    @NonNull
    public final ImageView ivSubtitleRegionFrame;

    /**
     * The custom overlay is also reachable as subtitleRegionView. Both names hold the one
     * instance, so state set on it through either name is shared.
     */
    @NonNull
    public final SubtitleRegionOverlayView overlaySubtitleRegion;

    @NonNull
    public final ProgressBar pbSubtitleRegionLoading;

    @NonNull
    public final TextView tvLogoMultiDesc;

    @NonNull
    public final TextView tvPresetBottom;

    @NonNull
    public final TextView tvPresetCustom;

    @NonNull
    public final TextView tvPresetMultiLogo;

    @NonNull
    public final TextView tvPresetTop;

    @NonNull
    public final TextView tvSubtitleRegionHint;

    @NonNull
    public final TextView tvSubtitleRegionSubtitle;

    @NonNull
    public final TextView tvSubtitleRegionTitle;

    @NonNull
    public final TextView tvSubtitleRegionUseDefault;

    // The names the screens read for the same views.
    @NonNull
    public final ImageButton layoutBack;

    @NonNull
    public final TextView tvChangePreview;

    @NonNull
    public final AppCompatButton tvNext;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final SubtitleRegionOverlayView subtitleRegionView;

    @NonNull
    public final TextView tvInstruction;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Eighteen views follow _root, ten of them TextViews, so the subclass call must keep this
     * exact order. Swapping two arguments of the same type still compiles but wires the wrong view
     * to a field.
     */
    protected ActivityWmSubtitleRegionBinding(Object _bindingComponent, View _root, ImageButton btnSubtitleRegionBack, TextView btnSubtitleRegionChangeFrame, AppCompatButton btnSubtitleRegionConfirm, AppCompatCheckBox cbRegionApplySame, FrameLayout flSubtitleRegionPlayerHost, FrameLayout flSubtitleRegionRoot, ImageView ivSubtitleRegionFrame, SubtitleRegionOverlayView overlaySubtitleRegion, ProgressBar pbSubtitleRegionLoading, TextView tvLogoMultiDesc, TextView tvPresetBottom, TextView tvPresetCustom, TextView tvPresetMultiLogo, TextView tvPresetTop, TextView tvSubtitleRegionHint, TextView tvSubtitleRegionSubtitle, TextView tvSubtitleRegionTitle, TextView tvSubtitleRegionUseDefault) {
        // The last argument is the number of observable fields that ViewDataBinding tracks. Zero
        // means no bound variable here can schedule a re-bind.
        super(_bindingComponent, _root, 0);
        this.btnSubtitleRegionBack = btnSubtitleRegionBack;
        this.btnSubtitleRegionChangeFrame = btnSubtitleRegionChangeFrame;
        this.btnSubtitleRegionConfirm = btnSubtitleRegionConfirm;
        this.cbRegionApplySame = cbRegionApplySame;
        this.flSubtitleRegionPlayerHost = flSubtitleRegionPlayerHost;
        this.flSubtitleRegionRoot = flSubtitleRegionRoot;
        this.ivSubtitleRegionFrame = ivSubtitleRegionFrame;
        this.overlaySubtitleRegion = overlaySubtitleRegion;
        this.pbSubtitleRegionLoading = pbSubtitleRegionLoading;
        this.tvLogoMultiDesc = tvLogoMultiDesc;
        this.tvPresetBottom = tvPresetBottom;
        this.tvPresetCustom = tvPresetCustom;
        this.tvPresetMultiLogo = tvPresetMultiLogo;
        this.tvPresetTop = tvPresetTop;
        this.tvSubtitleRegionHint = tvSubtitleRegionHint;
        this.tvSubtitleRegionSubtitle = tvSubtitleRegionSubtitle;
        this.tvSubtitleRegionTitle = tvSubtitleRegionTitle;
        this.tvSubtitleRegionUseDefault = tvSubtitleRegionUseDefault;
        // Aliases copy references, not views. layoutBack is the same ImageButton as
        // btnSubtitleRegionBack, so a listener or visibility change made through one shows through
        // the other.
        this.layoutBack = btnSubtitleRegionBack;
        this.tvChangePreview = btnSubtitleRegionChangeFrame;
        this.tvNext = btnSubtitleRegionConfirm;
        this.ivPreview = ivSubtitleRegionFrame;
        this.subtitleRegionView = overlaySubtitleRegion;
        // tvInstruction is tvSubtitleRegionSubtitle, not tvSubtitleRegionHint, so text written
        // under this name replaces the subtitle line.
        this.tvInstruction = tvSubtitleRegionSubtitle;
        this.tvTitle = tvSubtitleRegionTitle;
        // mboundView0 is the root FrameLayout passed as flSubtitleRegionRoot, the same object as
        // that field.
        this.mboundView0 = flSubtitleRegionRoot;
    }
}
