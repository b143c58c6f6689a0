/*
 * Concrete item binding that forwards its ImageView to the parent and keeps only a dirty-flag word
 * under the instance lock. invalidateAll sets the word to 1 before requesting a rebind, and
 * executeBindings clears it. hasPendingBindings is true while the word is nonzero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.common.frame.R;

public class ItemImageBindingImpl extends ItemImageBinding {
    /**
     * Holds one entry, which maps the ivImage id to index 1.
     */
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is touched.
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
        // Every id is reported as handled, yet the value is discarded.
        return true;
    }

    public ItemImageBindingImpl(Object obj, View view, ImageView imageView) {
        super(obj, view, imageView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivImage, 1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
