/*
 * Concrete screen binding whose only state is a dirty-flag word guarded by the instance lock.
 * invalidateAll sets the word and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No variables are stored and no field changes
 * are acted on, so a rebind only resets the flag. A static table pairs nine layout view ids with
 * small indexes.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.frame.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding {
    /**
     * Maps each layout view id to an index from 1 to 9; it is filled once in the static
     * initializer.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Pending-change bits; this class reads and writes them only inside synchronized(this) blocks.
     */
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ActivityBaseBindingImpl(Object obj, View view, FrameLayout frameLayout, ConstraintLayout constraintLayout, View view2, View view3) {
        super(obj, view, frameLayout, constraintLayout, view2, view3);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.view_bg, 1);
        viewIdMap.put(R.id.layout_container, 2);
        viewIdMap.put(R.id.status_view, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.btn_back, 5);
        viewIdMap.put(R.id.iv_right, 6);
        viewIdMap.put(R.id.btn_right, 7);
        viewIdMap.put(R.id.view_line, 8);
        viewIdMap.put(R.id.layout_title, 9);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs after the flag is set, so hasPendingBindings is already true when the rebind
        // request goes out.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and value, which reports every variable as handled while storing
        // nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
