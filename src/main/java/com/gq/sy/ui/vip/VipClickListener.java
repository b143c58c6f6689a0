/*
 * Turns one click callback into one of six VipActivity handlers, fixed per instance by the
 * actionId passed at construction, so one listener class can serve several views.
 */
package com.gq.sy.ui.vip;

import android.view.View;

/**
 * Dispatches clicks to the VipActivity handler selected by actionId.
 */
public final class VipClickListener implements View.OnClickListener {

    /**
     * Chosen once in the constructor and final, so a given listener always routes to the same
     * handler.
     */
    public final int actionId;
    public final VipActivity activity;

    public VipClickListener(VipActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For example, actionId 3 calls handleTierProClick; 0 and the default case also pass the
        // activity itself as an argument.
        switch (actionId) {
            case 0:
                activity.handleAliPayClick(activity, view);
                break;
            case 1:
                activity.handleTabCycleClick(view);
                break;
            case 2:
                activity.handleTabPerUseClick(view);
                break;
            case 3:
                activity.handleTierProClick(view);
                break;
            case 4:
                activity.handleTierFlagshipClick(view);
                break;
            default:
                // Every value outside 0 through 4, such as 5 or -1, ends up here and calls
                // handleWechatPayClick.
                activity.handleWechatPayClick(activity, view);
                break;
        }
    }
}
