/*
 * Binds the picture preview layout: mapBindings places thirteen views in an array according to the
 * id table, nine go to base-class fields, and three more are only cast. The layout has no binding
 * expressions. invalidateAll, hasPendingBindings and executeBindings therefore only set, test and
 * clear one dirty bit under the object's lock.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.TextImageView;
import com.gq.sy.R;

public class ActivityPicturePreviewBindingImpl extends ActivityPicturePreviewBinding {

	/**
	 * Slots 1 to 12 come from ids; slot 0 holds the root ConstraintLayout.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivImage, 1);
		sViewsWithIds.put(R.id.clBottom, 2);
		sViewsWithIds.put(R.id.llAutoxfEngine, 3);
		sViewsWithIds.put(R.id.tvAutoxfGhost, 4);
		sViewsWithIds.put(R.id.tvAutoxfPicwish, 5);
		sViewsWithIds.put(R.id.llSrcLangRow, 6);
		sViewsWithIds.put(R.id.tvSrcLangLabel, 7);
		sViewsWithIds.put(R.id.hsvSrcLang, 8);
		sViewsWithIds.put(R.id.llSrcLangChips, 9);
		sViewsWithIds.put(R.id.tvSure, 10);
		sViewsWithIds.put(R.id.tvReselect, 11);
		sViewsWithIds.put(R.id.tvCrop, 12);
	}

	/**
	 * Starts with every bit set so the binding counts as pending from construction.
	 */
	public long mDirtyFlags = -1;

	public ActivityPicturePreviewBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 13 is the array size, one larger than the highest slot in the table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
	}

	private ActivityPicturePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameters, not slot order, so the three
		// LinearLayouts come from slots 3, 9 and 6. A cast here fails with ClassCastException if
		// the layout's view type changes.
		super(bindingComponent, root
		, (ImageView) bindings[1]
		, (LinearLayout) bindings[3]
		, (LinearLayout) bindings[9]
		, (LinearLayout) bindings[6]
		, (TextView) bindings[4]
		, (TextView) bindings[5]
		, (TextImageView) bindings[12]
		, (TextImageView) bindings[11]
		, (TextView) bindings[10]
		);
		// views without a field, only cast
		ConstraintLayout clBottom = (ConstraintLayout) bindings[2];
		HorizontalScrollView hsvSrcLang = (HorizontalScrollView) bindings[8];
		TextView tvSrcLangLabel = (TextView) bindings[7];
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
