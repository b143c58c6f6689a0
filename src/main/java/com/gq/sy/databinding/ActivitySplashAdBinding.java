/*
 * Holds the splash ad screen's ad container and bottom view as fields set once in the constructor,
 * with 0 observed local fields passed to ViewDataBinding.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashAdBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout splashContainer;
	@NonNull
	public final View viewBottom;
	public ActivitySplashAdBinding(Object _bindingComponent, View _root, FrameLayout splashContainer, View viewBottom) {
		super(_bindingComponent, _root, 0);
		this.splashContainer = splashContainer;
		this.viewBottom = viewBottom;
	}
}
