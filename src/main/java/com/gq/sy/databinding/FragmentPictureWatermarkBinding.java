/*
 * Holds public handles to the ad container, the gradient text view and the video player, each set
 * once by the constructor. watermarkText refers to the same TextView object as tvGradient, so
 * anything done through one shows through the other.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.RoundFrameLayout;
import com.gq.sy.widget.EmptyVideoPlayer;

public abstract class FragmentPictureWatermarkBinding extends ViewDataBinding {

    @NonNull
    public final RoundFrameLayout rlAd;

    @NonNull
    public final TextView tvGradient;

    @NonNull
    public final EmptyVideoPlayer videoPlayer;

    // The name the screen reads for the 立即去水印 button.
    @NonNull
    public final TextView watermarkText;

    public FragmentPictureWatermarkBinding(Object bindingComponent, View root
        , RoundFrameLayout rlAd
        , TextView tvGradient
        , EmptyVideoPlayer videoPlayer
        ) {
        super(bindingComponent, root, 0);
        this.rlAd = rlAd;
        this.tvGradient = tvGradient;
        this.watermarkText = tvGradient;
        this.videoPlayer = videoPlayer;
    }
}
