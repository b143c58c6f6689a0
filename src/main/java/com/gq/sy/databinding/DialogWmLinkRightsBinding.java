/*
 * Abstract base for the link-rights dialog binding; it declares no view fields and only forwards
 * its observable-field count.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWmLinkRightsBinding extends ViewDataBinding {

  public DialogWmLinkRightsBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
