/*
 * Routes a view click to one of two static WebFragment handlers, passing the stored fragment
 * along.
 */
package com.gq.sy.ui.web;

import android.view.View;

/**
 * Dispatches clicks to the WebFragment handler selected by actionId.
 */
public final class WebClickListener implements View.OnClickListener {

    public final int actionId;
    public final WebFragment fragment;

    public WebClickListener(WebFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                WebFragment.onBackClick(fragment, view);
                break;
            // Any actionId other than 0, such as 1 or -1, calls onRetryClick.
            default:
                WebFragment.onRetryClick(fragment, view);
                break;
        }
    }
}
