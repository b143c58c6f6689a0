/*
 * Binds the splash layout: mapBindings fills a four-slot array, only the ad FrameLayout at slot 2
 * becomes a base field, and the two logo images at slots 1 and 3 are just cast. There are no
 * expressions, so binding passes only reset the dirty bit set by invalidateAll.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gq.sy.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

	/**
	 * Slot numbers here must match the casts in the private constructor: ivLogo is 1, layout_ad 2
	 * and iv_logo_ad 3.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivLogo, 1);
		sViewsWithIds.put(R.id.layout_ad, 2);
		sViewsWithIds.put(R.id.iv_logo_ad, 3);
	}

	public long mDirtyFlags = -1;

	public ActivitySplashBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 4 is one more than the highest slot, leaving 0 for the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
		, (FrameLayout) bindings[2]
		);
		// views without a field, only cast
		ImageView ivLogo = (ImageView) bindings[1];
		ImageView ivLogoAd = (ImageView) bindings[3];
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		// True whenever any dirty bit is set, including the initial -1.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
