/*
 * Gives typed access to the photo page's views: a NestedScrollWebView with its progress bar and
 * error layout, and three text buttons. A concrete subclass must call the protected constructor,
 * which sets every view once.
 */
package com.gq.sy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.common.frame.widget.NestedScrollWebView;

/**
 * Binding for the photo web page fragment.
 */
public abstract class FragmentPhotoBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clBtn;

    @NonNull
    public final LinearLayout error;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvTutorial;

    @NonNull
    public final NestedScrollWebView webView;

    protected FragmentPhotoBinding(Object _bindingComponent, View _root, ConstraintLayout clBtn, LinearLayout error, ProgressBar progressBar, TextView tvDownload, TextView tvHome, TextView tvTutorial, NestedScrollWebView webView) {
        super(_bindingComponent, _root, 0);
        this.clBtn = clBtn;
        this.error = error;
        this.progressBar = progressBar;
        this.tvDownload = tvDownload;
        this.tvHome = tvHome;
        this.tvTutorial = tvTutorial;
        this.webView = webView;
    }
}
