/*
 * Routes one shared View.OnClickListener to one of several click handlers, chosen by the kind
 * number fixed at construction. The target is cast to the type that its kind expects, so a kind
 * paired with a target of another type throws ClassCastException on the first click.
 */
package com.common.frame.base;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.common.frame.widget.SlidingTabLayout;
import com.gq.sy.ui.making.MakingActivity;
import com.gq.sy.ui.web.WebActivity;
import com.gq.sy.ui.wm.WmLinkImportDialog;
import com.gq.sy.widget.VideoPlayer;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * Arguments come as target first, then kind.
     */
    public ViewClickListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseActivity.handleClick((BaseActivity) this.target, view);
                return;
            case 1:
                SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.target;
                // indexOfChild gives -1 when the clicked view is not a direct child of the tab
                // container, and such clicks are ignored; otherwise a tab at index 2, for example,
                // becomes the current tab.
                int indexOfChild = slidingTabLayout.tabsContainer.indexOfChild(view);
                if (indexOfChild != -1) {
                    slidingTabLayout.setCurrentTab(indexOfChild);
                    return;
                }
                return;
            case 2:
                MakingActivity.onUndoClick((MakingActivity) this.target, view);
                return;
            case 3:
                WebActivity.handleClick((WebActivity) this.target, view);
                return;
            case 4:
                WmLinkImportDialog.onCancelClick((Dialog) this.target, view);
                return;
            // Any kind other than 0 to 4, whether 5 or a negative value, goes to the video player
            // handler.
            default:
                VideoPlayer.handleIvStartClick((VideoPlayer) this.target, view);
                return;
        }
    }
}
