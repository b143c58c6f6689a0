/*
 * Abstract holder for the region-confirm tip dialog's title, content and cbRegionTipNever
 * checkbox. The constructor passes zero observable fields to ViewDataBinding and takes content
 * before title, so callers must keep that order.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWmRegionConfirmTipBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbRegionTipNever;

  @NonNull
  public final TextView tvRegionTipContent;

  @NonNull
  public final TextView tvRegionTipTitle;

  public DialogWmRegionConfirmTipBinding(Object _bindingComponent, View _root,
      TextView tvRegionTipContent, TextView tvRegionTipTitle, CheckBox cbRegionTipNever) {
    super(_bindingComponent, _root, 0);
    this.cbRegionTipNever = cbRegionTipNever;
    this.tvRegionTipContent = tvRegionTipContent;
    this.tvRegionTipTitle = tvRegionTipTitle;
  }
}
