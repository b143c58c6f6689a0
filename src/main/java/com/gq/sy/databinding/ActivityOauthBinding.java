package com.gq.sy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the oauth layout: only the root, no variables.
 */
public abstract class ActivityOauthBinding extends ViewDataBinding {

    protected ActivityOauthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
