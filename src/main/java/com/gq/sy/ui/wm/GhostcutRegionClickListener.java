package com.gq.sy.ui.wm;

import android.view.View;

/**
 * One listener class serves several views. kind chooses which handler on the activity runs, and
 * the activity reference is held for the listener's lifetime.
 */
public final class GhostcutRegionClickListener implements View.OnClickListener {
    public final int kind;
    public final WmGhostcutRegionActivity activity;

    public GhostcutRegionClickListener(WmGhostcutRegionActivity wmGhostcutRegionActivity, int i) {
        this.kind = i;
        this.activity = wmGhostcutRegionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds do not follow lambda numbering: 2 runs lambda$3, 3 runs lambda$4 and 4 runs
        // lambda$2. Any kind outside 0–5 falls through to updateChips$lambda$8 rather than
        // failing.
        switch (this.kind) {
            case 0:
                WmGhostcutRegionActivity.initView16$lambda$0(this.activity, view);
                return;
            case 1:
                WmGhostcutRegionActivity.initView16$lambda$1(this.activity, view);
                return;
            case 2:
                WmGhostcutRegionActivity.initView16$lambda$3(this.activity, view);
                return;
            case 3:
                WmGhostcutRegionActivity.initView16$lambda$4(this.activity, view);
                return;
            case 4:
                WmGhostcutRegionActivity.initView16$lambda$2(this.activity, view);
                return;
            case 5:
                WmGhostcutRegionActivity.updateChips$lambda$7(this.activity, view);
                return;
            default:
                WmGhostcutRegionActivity.updateChips$lambda$8(this.activity, view);
        }
    }
}
