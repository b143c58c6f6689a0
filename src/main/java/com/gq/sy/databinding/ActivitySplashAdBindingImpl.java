/*
 * Binds the splash ad layout: mapBindings fills a four-slot array from the id table. The container
 * at slot 1 and the bottom view at slot 2 become base fields, and the logo at slot 3 is only cast.
 * With no expressions, each binding pass only clears the dirty bit.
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

public class ActivitySplashAdBindingImpl extends ActivitySplashAdBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.splash_container, 1);
		sViewsWithIds.put(R.id.view_bottom, 2);
		sViewsWithIds.put(R.id.iv_logo_ad, 3);
	}

	/**
	 * Starts at -1 so hasPendingBindings reports true before the constructor's invalidateAll
	 * narrows it to 1.
	 */
	public long mDirtyFlags = -1;

	public ActivitySplashAdBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 4 is the array size: the root at slot 0 plus the three mapped ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	private ActivitySplashAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
		, (FrameLayout) bindings[1]
		, (View) bindings[2]
		);
		// view without a field, only cast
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
		// Schedules executeBindings for later rather than running it here.
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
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
