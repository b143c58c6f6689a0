/*
 * Concrete list-screen binding whose only state is a dirty-flag word guarded by the instance lock.
 * invalidateAll sets it to 1 and asks for a rebind, executeBindings resets it to 0, and
 * hasPendingBindings tests it against zero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.common.frame.R;

public class ActivityRecyclerViewBindingImpl extends ActivityRecyclerViewBinding {
    /**
     * Holds a single entry, which pairs the recyclerView id with index 1.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Any variable id is accepted and reported as set, although no value is kept.
        return true;
    }

    public ActivityRecyclerViewBindingImpl(Object obj, View view, int i) {
        super(obj, view, i);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
