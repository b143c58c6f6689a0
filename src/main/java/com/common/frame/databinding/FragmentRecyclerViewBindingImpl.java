/*
 * Concrete list-fragment binding that tracks one dirty-flag word under the instance lock.
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings drops it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.common.frame.R;

public class FragmentRecyclerViewBindingImpl extends FragmentRecyclerViewBinding {
    /**
     * Holds one entry, which maps the recyclerView id to index 1.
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
        // Returns false for every field id, so observable changes never mark this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public FragmentRecyclerViewBindingImpl(Object obj, View view, int i) {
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
        // Runs after the flag is set, so a pending check made during the rebind still sees work
        // outstanding.
        requestRebind();
    }
}
