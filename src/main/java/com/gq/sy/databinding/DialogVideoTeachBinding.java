package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.MediumBoldTextView;
import com.gq.sy.widget.VideoPlayer;

/**
 * Holds the video teach dialog views: close button, root container, title and player. Zero local
 * fields means the base observes nothing.
 */
public abstract class DialogVideoTeachBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MediumBoldTextView tvTitle;

  @NonNull
  public final VideoPlayer videoPlayer;

  /**
   * The fields are assigned after super returns, so they are still null while the base constructor
   * runs.
   */
  // The root, read by the mapper to clear its tag.
  @NonNull
  public final ConstraintLayout mboundView0;

  public DialogVideoTeachBinding(Object _bindingComponent, View _root,
      ImageView btnClose, ConstraintLayout clRoot, MediumBoldTextView tvTitle,
      VideoPlayer videoPlayer) {
    super(_bindingComponent, _root, 0);
    this.btnClose = btnClose;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
    this.mboundView0 = clRoot;
  }
}
