/*
 * Binds one WmWorkspaceItem to a play or delete action on its adapter, with kind deciding which.
 */
package com.gq.sy.ui.wm;

import android.view.View;

import com.gq.sy.bean.wm.WmWorkspaceItem;

public final class WorkspaceFileClickListener implements View.OnClickListener {
    public final int kind;
    public final WmWorkspaceFileAdapter adapter;
    public final WmWorkspaceItem item;

    public WorkspaceFileClickListener(WmWorkspaceFileAdapter adapter, WmWorkspaceItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 0 plays the item, and every other value deletes it.
        switch (this.kind) {
            case 0:
                // The callback is fetched from the adapter at click time, so a callback set after
                // this listener was made is the one invoked.
                this.adapter.getOnPlay().invoke(this.item);
                return;
            default:
                this.adapter.getOnDelete().invoke(this.item);
                return;
        }
    }
}
