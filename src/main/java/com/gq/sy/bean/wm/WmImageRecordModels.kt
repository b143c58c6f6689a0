package com.gq.sy.bean.wm

import com.gq.sy.bean.ParseBean
import com.gq.sy.http.NetManager
import com.gq.sy.http.WmImageRecordItem

/** 图片历史列出的计费方式：付费图片、会员明细、免费体验 */
fun matchesWmImageHistoryBilling(billing: String?): Boolean =
    when (billing?.trim()?.uppercase()) {
        "PAID_IMAGE", "DETAIL_DAY", "FREE_TRIAL" -> true
        else -> false
    }

/** id 为 "wm_img_<id>"，image / parseUrl 为结果图；无 id 或无结果图时为 null */
fun WmImageRecordItem.toWmImageRecordParseBean(): ParseBean? {
    val recordId = id ?: return null
    val url = resultUrl?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return ParseBean(
        "wm_img_$recordId",
        url,
        null,
        null,
        "图片去水印",
        url,
        createdAt?.takeIf { it > 0L } ?: System.currentTimeMillis(),
    ).apply {
        isWmImageRecord = true
        wmProcessBilling = processBilling?.trim()?.uppercase()
        wmProcessStatus = status?.trim()?.takeIf { it.isNotEmpty() }
    }
}

/** 详情页用服务端最新的记录；取不到时用传入的记录 */
suspend fun ParseBean.resolveWmRecordForDetail(): ParseBean = updatedWmRecord() ?: this

/** This WM record as the server lists it now; null when the fetch fails or no longer lists it. */
suspend fun ParseBean.updatedWmRecord(): ParseBean? = runCatching {
    if (isWmImageRecord) {
        NetManager.wmImageRecordsSuspend()?.items.orEmpty().mapNotNull { it.toWmImageRecordParseBean() }
    } else {
        NetManager.wmSourceListSuspend()?.items.orEmpty().map { it.toWmRecordParseBean() }
    }
}.getOrNull()?.firstOrNull { it.id == id }
