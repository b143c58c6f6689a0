/*
 * Concrete tab-item binding that forwards the label, icon and badge views to the parent
 * constructor. A dirty-flag word guarded by the instance lock is set to 1 by invalidateAll, which
 * then requests a rebind, and is reset to 0 by executeBindings. hasPendingBindings reports whether
 * that word is nonzero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.frame.R;

public class ItemNavigationBindingImpl extends ItemNavigationBinding {
    /**
     * Maps the iv_tab, tv_tab and iv_red_dot ids to indexes 1, 2 and 3.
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
        // No field change is ever handled, so the binding stays clean until invalidateAll runs.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public ItemNavigationBindingImpl(Object obj, View view, TextView textView, ImageView imageView, TextView textView2) {
        super(obj, view, textView, imageView, textView2);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_tab, 1);
        viewIdMap.put(R.id.tv_tab, 2);
        viewIdMap.put(R.id.iv_red_dot, 3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
