/*
 * Holds the splash screen's ad FrameLayout as its one view field, set once in the constructor with
 * no observed local fields.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout layoutAd;
	public ActivitySplashBinding(Object _bindingComponent, View _root, FrameLayout layoutAd) {
		super(_bindingComponent, _root, 0);
		this.layoutAd = layoutAd;
	}
}
