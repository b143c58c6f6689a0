/*
 * Maps a click to one WmSubtitleRegionActivity action, chosen by the kind fixed in the
 * constructor; the View passed to onClick is not read.
 */
package com.gq.sy.ui.wm;

import android.view.View;

public final class SubtitleRegionClickListener implements View.OnClickListener {
    /**
     * Final, so each instance always triggers the same action.
     */
    public final int kind;
    public final WmSubtitleRegionActivity activity;

    public SubtitleRegionClickListener(WmSubtitleRegionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 confirm, 1 another frame, 2 bottom, 3 top, 4 back, 5 custom. Any kind outside 0–5
        // picks the multi-logo preset.
        switch (this.kind) {
            case 0:
                this.activity.onConfirmClicked();
                return;
            case 1:
                this.activity.onChangePreviewFrame();
                return;
            case 2:
                // Every preset branch passes false as the second argument to applyPreset.
                this.activity.applyPreset(WmSubtitleRegionActivity.Preset.BOTTOM, false);
                return;
            case 3:
                this.activity.applyPreset(WmSubtitleRegionActivity.Preset.TOP, false);
                return;
            case 4:
                // Closes the activity directly without going through onConfirmClicked, so no
                // confirm handling runs on this path.
                this.activity.finish();
                return;
            case 5:
                this.activity.applyPreset(WmSubtitleRegionActivity.Preset.CUSTOM, false);
                return;
            default:
                this.activity.applyPreset(WmSubtitleRegionActivity.Preset.MULTI_LOGO, false);
        }
    }
}
