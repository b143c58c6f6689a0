/*
 * Abstract list-screen binding with no view fields; its constructor forwards all three arguments
 * unchanged.
 */
package com.common.frame.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRecyclerViewBinding extends ViewDataBinding {
    public ActivityRecyclerViewBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
