/*
 * Turns each WmWorkspaceActivity view click into a call to one handler method, chosen by a kind
 * fixed when the listener is built; the clicked View is passed on to the handler together with the
 * activity.
 */
package com.gq.sy.ui.wm;

import android.view.View;

public final class WorkspaceClickListener implements View.OnClickListener {
    /**
     * Final and read on every click, so a listener's target handler cannot change after
     * construction.
     */
    public final int kind;
    public final WmWorkspaceActivity activity;

    /**
     * kind must match the view's position in the initView order listed in onClick, or the click
     * reaches the wrong handler.
     */
    public WorkspaceClickListener(WmWorkspaceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The kinds follow the order in which WmWorkspaceActivity.initView hands out the views:
        // back, upload, batch, link, original tab, processed tab, generate, query progress, batch
        // results, download, delete. Every other kind runs the generate retry.
        switch (this.kind) {
            case 0:
                // Each handler receives the activity both as its receiver and as its first
                // argument, so handlers act on the same instance they are called on.
                this.activity.finishClickHandler(this.activity, view);
                return;
            case 1:
                this.activity.panelSingleUploadClickHandler(this.activity, view);
                return;
            case 2:
                this.activity.panelBatchUploadClickHandler(this.activity, view);
                return;
            case 3:
                this.activity.panelLinkImportClickHandler(this.activity, view);
                return;
            case 4:
                this.activity.replayOriginalTabClickHandler(this.activity, view);
                return;
            case 5:
                this.activity.processSideTabClickHandler(this.activity, view);
                return;
            case 6:
                this.activity.workspaceGenerateClickHandler(this.activity, view);
                return;
            case 7:
                this.activity.workspaceQueryTaskClickHandler(this.activity, view);
                return;
            case 8:
                this.activity.batchQueryResultClickHandler(this.activity, view);
                return;
            case 9:
                this.activity.workspaceDownloadProcessedClickHandler(this.activity, view);
                return;
            case 10:
                this.activity.deleteSingleItemClickHandler(this.activity, view);
                return;
            default:
                // Kind 11 and any negative value also end up here.
                this.activity.workspaceGenerateRetryClickHandler(this.activity, view);
                return;
        }
    }
}
