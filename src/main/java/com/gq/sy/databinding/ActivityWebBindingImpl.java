/*
 * Concrete binding for the web layout: a four-entry id-to-slot table, a constructor that forwards
 * its views unchanged, and a dirty flag that invalidateAll sets to 1 and executeBindings resets to
 * 0, with no variables or observed fields.
 */
package com.gq.sy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gq.sy.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    /**
     * One slot per view id, numbered 1 to 4; the root is not listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.error, 4);
    }
    public long mDirtyFlags;
    public ActivityWebBindingImpl(Object _bindingComponent, View _root,
            LinearLayout bannerLayout, RelativeLayout errorLayout, ProgressBar progressBar, WebView webView) {
            // Argument order matches the superclass, so the banner, error, progress and web views
            // land in the matching fields.
            super(_bindingComponent, _root, bannerLayout, errorLayout, progressBar, webView);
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
    public final void invalidateAll() { synchronized(this) { mDirtyFlags = 1L; } requestRebind(); }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {

        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
