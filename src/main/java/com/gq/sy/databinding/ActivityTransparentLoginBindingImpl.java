/*
 * Binds a layout with no view fields or expressions, taking its local field count from the caller.
 * The dirty flag starts at 0 and the constructor does not invalidate, so nothing is pending until
 * invalidateAll runs.
 */
package com.gq.sy.databinding;

import android.view.View;

public class ActivityTransparentLoginBindingImpl extends ActivityTransparentLoginBinding {

	public long mDirtyFlags;

	/**
	 * Unlike the mapBindings constructors, this one clears no tags and does not call setRootTag.
	 */
	public ActivityTransparentLoginBindingImpl(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount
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
