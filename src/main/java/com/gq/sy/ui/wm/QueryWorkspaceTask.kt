/*
 * Polls the active task by fetching its status on the IO dispatcher, then applying the payload on
 * Main; a blank task number skips fetching.
 */
package com.gq.sy.ui.wm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.queryWorkspaceTask() {
    val taskNo = wmActiveTaskNo?.trim().orEmpty()
    if (taskNo.isEmpty()) {
        withContext(Dispatchers.Main) { showAsyncHintIfVisible() }
        return
    }
    val payload = withContext(Dispatchers.IO) { fetchWmTaskStatus(taskNo) }
    withContext(Dispatchers.Main) { applyTaskStatus(payload) }
}
