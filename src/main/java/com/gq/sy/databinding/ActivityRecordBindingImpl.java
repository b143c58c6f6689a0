/*
 * Binds the record screen layout: mapBindings places eleven views in an array according to the id
 * table, and ten of them go to the base class's fields in its parameter order. The root
 * ConstraintLayout's tag is cleared. No binding expressions exist, so a binding pass only clears
 * the dirty bit that invalidateAll set before requestRebind scheduled the pass.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.common.frame.widget.MediumBoldTextView;
import com.common.frame.widget.SlidingTabLayout;
import com.gq.sy.R;

public class ActivityRecordBindingImpl extends ActivityRecordBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.llWmRecordTopActions, 1);
		sViewsWithIds.put(R.id.tvRecordReeraseTop, 2);
		sViewsWithIds.put(R.id.tvRecordSaveTop, 3);
		sViewsWithIds.put(R.id.tvRecordShareTop, 4);
		sViewsWithIds.put(R.id.tvWmRecordProcessingHint, 5);
		sViewsWithIds.put(R.id.tvWmRecordValidityBar, 6);
		sViewsWithIds.put(R.id.tvContent, 7);
		sViewsWithIds.put(R.id.tvCopy, 8);
		sViewsWithIds.put(R.id.tabLayout, 9);
		sViewsWithIds.put(R.id.viewPager, 10);
	}

	public long mDirtyFlags = -1;

	public ActivityRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 11 slots: the root at 0 plus ids at 1 to 10.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}

	private ActivityRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The order here is the base constructor's: slot 1 comes first, but slots 2 to 4 appear
		// after slots 9, 7 and 8. A wrong cast fails with ClassCastException when the binding is
		// created.
		super(bindingComponent, root
		, (LinearLayout) bindings[1]
		, (SlidingTabLayout) bindings[9]
		, (TextView) bindings[7]
		, (MediumBoldTextView) bindings[8]
		, (MediumBoldTextView) bindings[2]
		, (MediumBoldTextView) bindings[3]
		, (MediumBoldTextView) bindings[4]
		, (TextView) bindings[5]
		, (TextView) bindings[6]
		, (ViewPager2) bindings[10]
		);
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		// The lock orders this write against executeBindings clearing the same field.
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

	/**
	 * Reads nothing and binds nothing; it only clears the flags so hasPendingBindings turns false.
	 */
	@Override
	public final void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
