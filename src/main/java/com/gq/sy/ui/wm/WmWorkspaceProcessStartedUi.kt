/*
 * Puts the workspace into its processed view when a job starts, replacing both processing overlays
 * with the async overlay.
 */
package com.gq.sy.ui.wm

import android.view.View

internal fun WmWorkspaceActivity.applyProcessStartedUi() {
    viapiJobRunning = true
    hasEnteredProcessedTabFlow = true
    updateProcessModeTabLabel()
    workspaceViewingOriginal = false
    applyWorkspaceTabStyles()
    binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
    binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
    workspaceAsyncUiVisible = true
    // Reset before the thumbnail load below, which only runs if needed.
    asyncThumbLoadedForUrl = null
    refreshAsyncOverlayVisibility()
    loadWorkspaceAsyncThumbnailIfNeeded()
    // Any existing polling stops and its task number is dropped.
    cancelWmPolling()
    wmActiveTaskNo = null
    updateWorkspacePrimaryActionButton()
}
