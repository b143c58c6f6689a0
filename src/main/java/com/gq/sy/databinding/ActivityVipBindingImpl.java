/*
 * Binds the VIP screen from views passed straight to the base class, and on a binding pass applies
 * two fixed adapters, one to topBar and one to selectView. mDirtyFlags starts at 0 and the
 * constructor does not call invalidateAll, so the adapters run only after invalidateAll sets the
 * bit.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.common.frame.base.BindingAdapterKt;
import com.gq.sy.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.viewTop, 3);
		sViewsWithIds.put(R.id.tv_title, 4);
		sViewsWithIds.put(R.id.rvVip, 5);
		sViewsWithIds.put(R.id.clPay, 6);
		sViewsWithIds.put(R.id.ivWechatPay, 7);
		sViewsWithIds.put(R.id.llAliPay, 8);
		sViewsWithIds.put(R.id.ivAliPay, 9);
		sViewsWithIds.put(R.id.tvOpen, 10);
		sViewsWithIds.put(R.id.llAgreement, 11);
		sViewsWithIds.put(R.id.ivSelect, 12);
		sViewsWithIds.put(R.id.tvPayAgree, 13);
		sViewsWithIds.put(R.id.layout_vip_equity_reminder, 14);
	}

	public long mDirtyFlags;

	public ActivityVipBindingImpl(Object bindingComponent, View root, ImageView imageView, LinearLayout linearLayout,
			NestedScrollView scrollView, View view) {
		// Views are handed to the base constructor in its parameter order; none are tagged or
		// cleared here.
		super(bindingComponent, root, imageView, linearLayout, scrollView, view);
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
	public final boolean setVariable(int variableId, Object variable) {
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Copying and clearing under the lock, then testing bit 0x1, means one invalidateAll
		// yields one adapter pass: flags of 1 give 1 & 0x1 = 1, and the next pass sees 0.
		if ((dirtyFlags & 0x1L) != 0) {
			BindingAdapterKt.setStatusBarMarginTop(this.topBar, true);
			BindingAdapterKt.isSelect(this.selectView, true);
		}
	}
}
