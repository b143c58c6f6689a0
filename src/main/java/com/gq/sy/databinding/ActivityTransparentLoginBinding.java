/*
 * Holds no view fields; it only forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTransparentLoginBinding extends ViewDataBinding {

	public ActivityTransparentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
