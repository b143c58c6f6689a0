/*
 * Shows the processing overlay after clearing the async-UI flag and refreshing the other async
 * overlays.
 */
package com.gq.sy.ui.wm

import android.view.View

/** 显示处理蒙层并隐藏其他异步浮层。 */
internal fun WmWorkspaceActivity.showWorkspaceProcessingOverlay() {
    workspaceAsyncUiVisible = false
    refreshAsyncOverlayVisibility()
    binding.flWorkspacePlayerProcessingOverlay.visibility = View.VISIBLE
}
