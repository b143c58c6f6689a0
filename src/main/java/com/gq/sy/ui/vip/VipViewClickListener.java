package com.gq.sy.ui.vip;

import android.view.View;

/**
 * Forwards clicks on a view to VipActivity.
 */
public final class VipViewClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Stateless: the clicked view is the only input, so one instance can serve many views.
        VipActivity.handleToggleSelected(view);
    }
}
