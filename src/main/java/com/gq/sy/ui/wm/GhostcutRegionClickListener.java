/*
 * Routes a click on one view to a single WmGhostcutRegionActivity handler, with the kind fixed at
 * construction choosing which one; the clicked View itself is not read.
 */
package com.gq.sy.ui.wm;

import android.view.View;

public final class GhostcutRegionClickListener implements View.OnClickListener {
    /**
     * Final and read on every click, so a listener never changes which handler it calls.
     */
    public final int kind;
    /**
     * Held for the listener's lifetime, so the activity stays reachable while any view keeps this
     * listener.
     */
    public final WmGhostcutRegionActivity activity;

    public GhostcutRegionClickListener(WmGhostcutRegionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 back, 1 bottom preset, 2 confirm, 3 re-erase result, 4 add region, 5 short-video
        // chip. Any kind outside 0–5 falls through to the manual chip rather than failing.
        switch (this.kind) {
            case 0:
                this.activity.onBackClick();
                return;
            case 1:
                this.activity.onBottomPresetClick();
                return;
            case 2:
                this.activity.onConfirmClick();
                return;
            case 3:
                this.activity.onReeraseResultClick();
                return;
            case 4:
                this.activity.onAddRegionClick();
                return;
            case 5:
                this.activity.onShortVideoChipClick();
                return;
            default:
                this.activity.onManualChipClick();
        }
    }
}
