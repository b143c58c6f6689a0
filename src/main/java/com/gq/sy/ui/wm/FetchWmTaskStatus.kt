/*
 * Fetches task status by number; any thrown exception yields null instead of propagating.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmTaskStatusPayload
import com.gq.sy.http.NetManager

internal suspend fun fetchWmTaskStatus(taskNo: String): WmTaskStatusPayload? =
    runCatching { NetManager.wmGetTaskSuspend(taskNo) }.getOrNull()
