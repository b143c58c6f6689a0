/*
 * Abstract holder for the picture-watermark tips dialog's close icon, title, right button and
 * tvNotTips views. The constructor takes the root first and the binding component last, passes
 * zero local observable fields to ViewDataBinding, and then stores each view.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPictureWatermarkTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvNotTips;

  @NonNull
  public final TextView tvTitle;

  public DialogPictureWatermarkTipsBinding(View _root, ImageView ivClose, TextView tvTitle, TextView btnRight,
      TextView tvNotTips, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.btnRight = btnRight;
    this.ivClose = ivClose;
    this.tvNotTips = tvNotTips;
    this.tvTitle = tvTitle;
  }
}
