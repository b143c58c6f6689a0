/*
 * Binds the privacy settings list from a RecyclerView passed in directly rather than found through
 * mapBindings; the layout has no expressions, so the dirty flag is only set, checked and cleared.
 */
package com.gq.sy.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {

	/**
	 * Starts at 0 and the constructor does not call invalidateAll, so hasPendingBindings is false
	 * until invalidateAll runs.
	 */
	public long mDirtyFlags;

	public ActivityPrivacySettingBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView) {
		super(bindingComponent, root, recyclerView
		);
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
	public final boolean setVariable(int variableId, Object variable)  {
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
