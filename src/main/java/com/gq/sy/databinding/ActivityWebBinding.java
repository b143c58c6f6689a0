/*
 * Abstract binding holding final references to a banner container, an error container, a progress
 * bar, a web view and the root, each assigned once in the constructor.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {

    public final LinearLayout bannerLayout;
    public final RelativeLayout errorLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    // The root, read by the mapper to clear its tag.
    public final LinearLayout mboundView0;

    public ActivityWebBinding(Object _bindingComponent, View _root, LinearLayout bannerLayout, RelativeLayout errorLayout, ProgressBar progressBar, WebView webView) {
        // The 0 tells ViewDataBinding that no local fields are observed.
        super(_bindingComponent, _root, 0);
        this.bannerLayout = bannerLayout;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.webView = webView;
        // Throws ClassCastException here if the root view is not a LinearLayout.
        this.mboundView0 = (LinearLayout) _root;
    }
}
