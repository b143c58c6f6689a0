/*
 * Fetches the quota snapshot on the IO dispatcher, stores it on the activity, then refreshes
 * batch-link panel visibility after the store.
 */
package com.gq.sy.ui.wm

import com.gq.sy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.loadWmQuotaSnapshot() {
    wmQuotaSnapshot = withContext(Dispatchers.IO) {
        NetManager.wmQuotaSuspend()
    }
    applyBatchLinkPanelVisibility()
}
