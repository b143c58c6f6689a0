/*
 * Binds the watermark-removal result screen. It finds eighteen views in the inflated layout and
 * hands most of them to the base class. On each binding pass it applies fixed adapters to the top
 * bar and two text views. The static id table tells mapBindings which array slot each id-bearing
 * view lands in. invalidateAll sets the single dirty bit and schedules a rebind, and
 * executeBindings consumes that bit under the object's lock.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.frame.base.BindingAdapterKt;
import com.common.frame.widget.TextImageView;
import com.gq.sy.R;
import com.gq.sy.widget.DragView;
import com.gq.sy.widget.WatermarkView;

public class ActivityPicRemoveWatermarkResultBindingImpl extends ActivityPicRemoveWatermarkResultBinding  {

	/**
	 * Maps each layout id to its slot in the bindings array; slots run 4 to 17, leaving 0 for the
	 * root and 1 to 3 for the views styled in executeBindings.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivBack, 4);
		sViewsWithIds.put(R.id.tvErasePen, 5);
		sViewsWithIds.put(R.id.tvSave, 6);
		sViewsWithIds.put(R.id.tvShare, 7);
		sViewsWithIds.put(R.id.space, 8);
		sViewsWithIds.put(R.id.tvTips, 9);
		sViewsWithIds.put(R.id.ivRight, 10);
		sViewsWithIds.put(R.id.watermark, 11);
		sViewsWithIds.put(R.id.llLeftRoot, 12);
		sViewsWithIds.put(R.id.llLeft, 13);
		sViewsWithIds.put(R.id.ivLeft, 14);
		sViewsWithIds.put(R.id.clDrag, 15);
		sViewsWithIds.put(R.id.dragView, 16);
		sViewsWithIds.put(R.id.ivArrows, 17);
	}
	@NonNull
	public final TextView mboundView2;
	@NonNull
	public final TextView mboundView3;

	public long mDirtyFlags = -1;

	public ActivityPicRemoveWatermarkResultBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		// 18 is the array size: the root at slot 0 plus slots 1 to 17.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
	}
	private ActivityPicRemoveWatermarkResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order, so the first
		// one is slot 15; adding or moving an id means changing this list and the table together.
		super(bindingComponent, root
			, (ConstraintLayout) bindings[15]
			, (ConstraintLayout) bindings[1]
			, (DragView) bindings[16]
			, (ImageView) bindings[17]
			, (ImageView) bindings[4]
			, (ImageView) bindings[14]
			, (ImageView) bindings[10]
			, (LinearLayout) bindings[13]
			, (LinearLayout) bindings[12]
			, (View) bindings[8]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (TextImageView) bindings[7]
			, (TextView) bindings[9]
			, (WatermarkView) bindings[11]
		);
		this.clTop.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
			return variableSet;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Bit 0x1 is the only flag: after invalidateAll sets mDirtyFlags to 1, 1 & 0x1 is nonzero
		// and the adapters run once, while a second pass sees 0 and skips them. The two
		// createGradientDrawable calls differ only in their first color string.
		if ((dirtyFlags & 0x1L) != 0) {
			BindingAdapterKt.setStatusBarPaddingTop(this.clTop, true);
			BindingAdapterKt.createGradientDrawable(this.mboundView2, 7.0f, "#80000000", "#FFFFFF", 0.5f);
			BindingAdapterKt.createGradientDrawable(this.mboundView3, 7.0f, "#6A41E8", "#FFFFFF", 0.5f);
		}
	}
}
