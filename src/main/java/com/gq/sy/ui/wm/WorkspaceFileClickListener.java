package com.gq.sy.ui.wm;

import android.view.View;

import com.gq.sy.bean.wm.WmWorkspaceItem;

/**
 * Binds a click to one adapter item. item is captured when the listener is created, so a recycled
 * view needs a new listener.
 */
public final class WorkspaceFileClickListener implements View.OnClickListener {
    public final int kind;
    public final WmWorkspaceFileAdapter adapter;
    public final WmWorkspaceItem item;

    public WorkspaceFileClickListener(WmWorkspaceFileAdapter wmWorkspaceFileAdapter, WmWorkspaceItem wmWorkspaceItem, int i) {
        this.kind = i;
        this.adapter = wmWorkspaceFileAdapter;
        this.item = wmWorkspaceItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 0 runs bind$lambda$0, and every other value runs bind$lambda$1.
        switch (this.kind) {
            case 0:
                WmWorkspaceFileAdapter.VH.bind$lambda$0(this.adapter, this.item, view);
                return;
            default:
                WmWorkspaceFileAdapter.VH.bind$lambda$1(this.adapter, this.item, view);
                return;
        }
    }
}
