/*
 * Implements the web screen binding with a static id-to-slot table for four views and a one-bit
 * dirty mask. Because executeBindings only clears that mask, it applies no values to the back
 * button, progress bar, web view or error panel. invalidateAll and hasPendingBindings follow the
 * same lock-guarded pattern as the other screen bindings.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.common.frame.widget.NestedScrollWebView;

public class FragmentWebBindingImpl extends FragmentWebBinding {

    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        // The keys use the layout's snake-case ids for the back button and web view, while the
        // fields use camel case.
        sViewsWithIds.put(com.gq.sy.R.id.btn_back, 1);
        sViewsWithIds.put(com.gq.sy.R.id.progressBar, 2);
        sViewsWithIds.put(com.gq.sy.R.id.web_view, 3);
        sViewsWithIds.put(com.gq.sy.R.id.error, 4);
    }


    public long mDirtyFlags;

    public FragmentWebBindingImpl(Object _bindingComponent, View root, ImageView btnBack, RelativeLayout error,
                                  ProgressBar progressBar, NestedScrollWebView webView) {
        super(_bindingComponent, root, btnBack, error, progressBar, webView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
