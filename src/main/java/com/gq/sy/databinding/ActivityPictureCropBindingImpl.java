/*
 * Binds the picture crop layout: mapBindings fills a five-slot array from the id table, and the
 * crop view and two action views go to the base fields. The root's tag is cleared before the
 * binding attaches itself to the root. There are no binding expressions, so each binding pass only
 * clears the dirty flags that invalidateAll set.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;
import com.common.frame.widget.TextImageView;
import com.gq.sy.R;

public class ActivityPictureCropBindingImpl extends ActivityPictureCropBinding {
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cropImageView, 1);
		sViewsWithIds.put(R.id.clBottom, 2);
		sViewsWithIds.put(R.id.tvDelete, 3);
		sViewsWithIds.put(R.id.tvSure, 4);
	}

	public long mDirtyFlags = -1;

	public ActivityPictureCropBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 5 slots: the root at 0 and the four ids mapped to 1 to 4 in the table above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private ActivityPictureCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
		, (CropImageView) bindings[1]
		, (TextImageView) bindings[3]
		, (TextImageView) bindings[4]
		);
		// view without a field, only cast
		ConstraintLayout clBottom = (ConstraintLayout) bindings[2];
		androidx.constraintlayout.widget.ConstraintLayout mboundView0;
		mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// Clears the root's layout tag that mapBindings matched on; setRootTag then links this
		// binding to the root view.
		mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Sets the single dirty bit and schedules a rebind instead of binding immediately.
	 */
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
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
