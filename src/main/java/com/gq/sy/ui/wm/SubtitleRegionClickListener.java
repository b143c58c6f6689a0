package com.gq.sy.ui.wm;

import android.view.View;

/**
 * kind selects which region handler on the activity runs. One class covers several views.
 */
public final class SubtitleRegionClickListener implements View.OnClickListener {
    public final int kind;
    public final WmSubtitleRegionActivity activity;

    public SubtitleRegionClickListener(WmSubtitleRegionActivity wmSubtitleRegionActivity, int i) {
        this.kind = i;
        this.activity = wmSubtitleRegionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds do not follow lambda numbering: 0–3 run lambda$1 to lambda$4, and 4 runs lambda$0.
        // Any kind outside 0–5 runs updateRegion$lambda$8.
        switch (this.kind) {
            case 0:
                WmSubtitleRegionActivity.initView20$lambda$1(this.activity, view);
                return;
            case 1:
                WmSubtitleRegionActivity.initView20$lambda$2(this.activity, view);
                return;
            case 2:
                WmSubtitleRegionActivity.initView20$lambda$3(this.activity, view);
                return;
            case 3:
                WmSubtitleRegionActivity.initView20$lambda$4(this.activity, view);
                return;
            case 4:
                WmSubtitleRegionActivity.initView20$lambda$0(this.activity, view);
                return;
            case 5:
                WmSubtitleRegionActivity.updateRegion$lambda$7(this.activity, view);
                return;
            default:
                WmSubtitleRegionActivity.updateRegion$lambda$8(this.activity, view);
        }
    }
}
