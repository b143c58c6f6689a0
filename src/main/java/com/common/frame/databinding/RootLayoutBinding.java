/*
 * Abstract root-layout binding whose constructor stores its third argument as viewBg and its
 * fourth as statusView.
 */
package com.common.frame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    public final View statusView;
    public final View viewBg;

    public RootLayoutBinding(Object obj, View view, View view2, View view3) {
        super(obj, view, 0);
        this.viewBg = view2;
        this.statusView = view3;
    }
}
