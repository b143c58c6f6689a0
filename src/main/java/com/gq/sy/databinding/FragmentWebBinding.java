/*
 * Holds references to the web screen's back button, error panel, progress bar and scrolling web
 * view for a subclass to supply.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.NestedScrollWebView;

public abstract class FragmentWebBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RelativeLayout error;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollWebView webView;

    // The name the screen reads for the error page.
    @NonNull
    public final RelativeLayout errorLayout;

    public FragmentWebBinding(Object _bindingComponent, View _root,
                              ImageView btnBack, RelativeLayout error, ProgressBar progressBar,
                              NestedScrollWebView webView) {
        // Passes zero observable fields to the base, so this binding never listens for data
        // changes.
        super(_bindingComponent, _root, 0);
        this.btnBack = btnBack;
        this.error = error;
        // errorLayout and error point at one RelativeLayout, so showing or hiding it through
        // either name affects the same panel.
        this.errorLayout = error;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
