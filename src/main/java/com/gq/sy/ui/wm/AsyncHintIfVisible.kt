/*
 * Shows the processing hint only while the workspace async UI is visible.
 */
package com.gq.sy.ui.wm

internal suspend fun WmWorkspaceActivity.showAsyncHintIfVisible() {
    if (workspaceAsyncUiVisible) {
        showAsyncQueryProcessingHint()
    }
}
