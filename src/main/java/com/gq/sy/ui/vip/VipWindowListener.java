/*
 * Bridges two callback interfaces, adapter item clicks and window insets, to VipActivity handlers,
 * adding the stored activity as the first argument of each call.
 */
package com.gq.sy.ui.vip;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Forwards adapter item clicks and window insets to VipActivity.
 */
public final class VipWindowListener implements OnItemClickListener, OnApplyWindowInsetsListener {

    /**
     * Every forwarded call passes this activity to its handlers.
     */
    public final VipActivity activity;

    public VipWindowListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.handlePayItemClick(activity, adapter, view, position);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Whatever insets the activity handler returns are passed back to the framework as this
        // listener's result.
        return activity.handleApplyWindowInsets(activity, view, insets);
    }
}
