/*
 * Abstract screen binding that keeps the content container, title bar, status view and divider
 * line in final fields, set once by the constructor that subclasses call.
 */
package com.common.frame.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    public final FrameLayout layoutContainer;
    public final ConstraintLayout layoutTitle;
    public final View statusView;
    public final View viewLine;

    public ActivityBaseBinding(Object obj, View view, FrameLayout frameLayout, ConstraintLayout constraintLayout, View view2, View view3) {
        // Passes 0 as the parent's third argument.
        super(obj, view, 0);
        this.layoutContainer = frameLayout;
        this.layoutTitle = constraintLayout;
        this.statusView = view2;
        this.viewLine = view3;
    }
}
