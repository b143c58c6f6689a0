package com.gq.sy.ui.wm;

/**
 * One Runnable class serves several player-chrome steps on the activity, chosen by kind.
 */
public final class WorkspacePlayerChromeTask implements Runnable {
    public final int kind;
    public final WmWorkspaceActivity activity;

    public WorkspacePlayerChromeTask(WmWorkspaceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 is the 5-second preview tick, 1 re-syncs drag-seek after a restart, and every other
        // kind re-fits the player host height.
        switch (this.kind) {
            case 0:
                this.activity.workspacePreviewTick();
                return;
            case 1:
                this.activity.syncWorkspacePlayerDragSeek();
                return;
            case 2:
                this.activity.adjustWorkspacePlayerHostHeight();
                return;
            case 3:
                this.activity.adjustWorkspacePlayerHostHeight();
                return;
            default:
                this.activity.adjustWorkspacePlayerHostHeight();
                return;
        }
    }
}
