package com.gq.sy.ui.wm;

/**
 * One Runnable class serves several player-chrome steps on the activity, chosen by kind.
 */
public final class WorkspacePlayerChromeTask implements Runnable {
    public final int kind;
    public final WmWorkspaceActivity activity;

    public WorkspacePlayerChromeTask(WmWorkspaceActivity wmWorkspaceActivity, int i) {
        this.kind = i;
        this.activity = wmWorkspaceActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cases 3 and 4 call into WmWorkspaceActivity$setupWorkspacePlayerChrome$2, not the
        // activity class. Any kind other than 0–3 runs lambda$88$lambda$86.
        switch (this.kind) {
            case 0:
                WmWorkspaceActivity.setupWorkspacePlayerChrome$startPreviewTick(this.activity);
                return;
            case 1:
                WmWorkspaceActivity.playFullWorkspaceVideo$lambda$82(this.activity);
                return;
            case 2:
                WmWorkspaceActivity.setupWorkspacePlayerChrome$adjustHostHeight(this.activity);
                return;
            case 3:
                WmWorkspaceActivity$setupWorkspacePlayerChrome$2.setupWorkspacePlayerChrome$lambda$88$lambda$87(this.activity);
                return;
            default:
                WmWorkspaceActivity$setupWorkspacePlayerChrome$2.setupWorkspacePlayerChrome$lambda$88$lambda$86(this.activity);
                return;
        }
    }
}
