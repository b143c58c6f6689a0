/*
 * Concrete root-layout binding that forwards the background and status views to the parent and
 * keeps a dirty-flag word under the instance lock. setVariable recognizes only three variable ids,
 * and invalidateAll sets the flag to 8 before requesting a rebind. executeBindings only clears the
 * flag. A static table maps eight view ids to indexes.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.common.frame.R;
import com.common.frame.base.BaseViewModel;

public class RootLayoutBindingImpl extends RootLayoutBinding {
    /**
     * Eight entries, mapping view ids from view_bg through layout_title to indexes 1 to 8.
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
        // Id 3 expects a View.OnClickListener, id 1 a Boolean and id 5 a BaseViewModel. A value of
        // another type makes the cast throw ClassCastException, while null passes the cast.
        if (3 == i) {
            View.OnClickListener clickListener = (View.OnClickListener) obj;
            return true;
        }
        if (1 == i) {
            Boolean flag = (Boolean) obj;
            return true;
        }
        // Any id other than 3, 1 or 5 returns false, which reports the variable as not handled.
        if (5 != i) {
            return false;
        }
        BaseViewModel viewModel = (BaseViewModel) obj;
        return true;
    }

    public RootLayoutBindingImpl(Object obj, View view, View view2, View view3) {
        super(obj, view, view2, view3);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.view_bg, 1);
        viewIdMap.put(R.id.status_view, 2);
        viewIdMap.put(R.id.btn_back, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.iv_right, 5);
        viewIdMap.put(R.id.btn_right, 6);
        viewIdMap.put(R.id.view_line, 7);
        viewIdMap.put(R.id.layout_title, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flag word to 8; hasPendingBindings returns true for any nonzero value, so
            // it reports work pending until executeBindings runs.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
