/*
 * Empties the workspace, then starts a new upload flow. Server sources are deleted on the IO
 * dispatcher; then session UI, list and player are reset. SINGLE or BATCH launches its
 * pick-and-upload flow, and any other action only clears.
 */
package com.gq.sy.ui.wm

import com.gq.sy.http.NetManager
import com.gq.sy.ui.wm.WmWorkspaceActivity.WorkspacePanelAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.replaceThen(action: WorkspacePanelAction) {
    withContext(Dispatchers.IO) {
        // Delete every current source on the server; a failed delete is skipped.
        for (x in items.toList()) {
            try {
                NetManager.wmSourceDeleteSuspend(x.id)
            } catch (e: Exception) {
            }
        }
    }
    // Runs only after every delete attempt has finished, because withContext suspends until its
    // block returns.
    resetWorkspaceSessionUi()
    items.clear()
    listAdapter.notifyDataSetChanged()
    updateListChrome()
    clearPlayerToIdle()
    currentPlayingId = null
    when (action) {
        WorkspacePanelAction.SINGLE -> launchSinglePickAndUpload()
        WorkspacePanelAction.BATCH -> launchBatchPickAndUpload()
        else -> Unit
    }
}
