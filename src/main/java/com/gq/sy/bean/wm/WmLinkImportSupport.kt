/*
 * Imports an external video link by having the server parse and register it, bounding the wait and
 * dropping results whose public URL is blank.
 */
package com.gq.sy.bean.wm

import com.gq.sy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** 外部视频链接导入为素材 */
object WmLinkImportSupport {

    private const val PARSE_TIMEOUT_MS = 90_000L

    /**
     * 服务端解析并登记链接视频；解析失败为 null，超时抛 TimeoutCancellationException，
     * 业务错误抛 ResponseThrowable。
     */
    suspend fun parseLinkToWorkspaceItem(url: String): WmWorkspaceItem? =
        withTimeout(PARSE_TIMEOUT_MS) {
            // The trimmed URL is sent on the IO dispatcher, inside the 90-second timeout.
            withContext(Dispatchers.IO) { NetManager.wmLinkImportSuspend(url.trim()) }
        }?.takeIf { it.publicUrl.isNotBlank() }
}
