package com.gq.sy.ui.wm;

import android.view.View;

/**
 * A single listener class dispatches clicks for many workspace views. kind alone decides the
 * handler, so each view must be given a distinct kind.
 */
public final class WorkspaceClickListener implements View.OnClickListener {
    public final int kind;
    public final WmWorkspaceActivity activity;

    public WorkspaceClickListener(WmWorkspaceActivity wmWorkspaceActivity, int i) {
        this.kind = i;
        this.activity = wmWorkspaceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Handler names do not follow kind order. For example, 1 runs lambda$95 and 2 runs
        // lambda$93, and kinds 10 and 11 reach initView17 and initView3. Every kind above 11, or
        // below 0, runs initView21$lambda$22, so a mistyped kind still fires that handler.
        switch (this.kind) {
            case 0:
                WmWorkspaceActivity.initView21$lambda$21(this.activity, view);
                return;
            case 1:
                WmWorkspaceActivity.setupWorkspaceGhostcutSelection$lambda$95(this.activity, view);
                return;
            case 2:
                WmWorkspaceActivity.setupWorkspaceGhostcutSelection$lambda$93(this.activity, view);
                return;
            case 3:
                WmWorkspaceActivity.initView21$lambda$10(this.activity, view);
                return;
            case 4:
                WmWorkspaceActivity.initView21$lambda$18(this.activity, view);
                return;
            case 5:
                WmWorkspaceActivity.initView21$lambda$19(this.activity, view);
                return;
            case 6:
                WmWorkspaceActivity.initView21$lambda$20(this.activity, view);
                return;
            case 7:
                WmWorkspaceActivity.updateWorkspaceUI$lambda$57(this.activity, view);
                return;
            case 8:
                WmWorkspaceActivity.updateWorkspaceUI$lambda$58(this.activity, view);
                return;
            case 9:
                WmWorkspaceActivity.initView21$lambda$11(this.activity, view);
                return;
            case 10:
                WmWorkspaceActivity.initView17$lambda$7$lambda$6(this.activity, view);
                return;
            case 11:
                WmWorkspaceActivity.initView3$lambda$14(this.activity, view);
                return;
            default:
                WmWorkspaceActivity.initView21$lambda$22(this.activity, view);
                return;
        }
    }
}
