/*
 * Fetches the watermark quota and returns null instead of throwing when the request fails.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.http.NetManager

internal suspend fun fetchWmQuotaOrNull(): WmQuotaPayload? {
    return kotlin.runCatching { NetManager.wmQuotaSuspend() }.getOrNull()
}
