/*
 * Concrete binding for a tips dialog made of three text views and a RelativeLayout, all forwarded
 * to the parent constructor. Its only state is a dirty-flag word guarded by the instance lock.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings resets it, and
 * hasPendingBindings checks it for nonzero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.frame.R;

public class DialogTipsBindingImpl extends DialogTipsBinding {
    /**
     * Six entries, which map the close, title, tv_content, ll, cancel and open ids to indexes 1 to
     * 6.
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
        // Returns true whatever the id, so callers see every variable as accepted even though none
        // is stored.
        return true;
    }

    public DialogTipsBindingImpl(Object obj, View view, TextView textView, RelativeLayout relativeLayout, TextView textView2, TextView textView3) {
        super(obj, view, textView, relativeLayout, textView2, textView3);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.close, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.tv_content, 3);
        viewIdMap.put(R.id.ll, 4);
        viewIdMap.put(R.id.cancel, 5);
        viewIdMap.put(R.id.open, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
