/*
 * Concrete binding for a tips dialog built from four text views, which it passes straight to the
 * parent constructor. A dirty-flag word guarded by the instance lock is set to 1 by invalidateAll
 * before a rebind is requested, and is cleared by executeBindings. hasPendingBindings reports
 * whether that word is nonzero.
 */
package com.common.frame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.common.frame.R;

public class DialogCommomTipsBindingImpl extends DialogCommomTipsBinding {
    /**
     * Pairs the title, content and two button ids with indexes 1 to 4.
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
        // Always false, so no observed field change ever leads to a rebind here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    /**
     * Arguments are forwarded in the order given, so callers must match the parent constructor's
     * parameter order.
     */
    public DialogCommomTipsBindingImpl(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, textView, textView2, textView3, textView4);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.btn_left, 3);
        viewIdMap.put(R.id.btn_right, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
