@file:JvmName("WmQuotaPayloadKt")

package com.gq.sy.bean.wm

import java.util.Locale

/** 试用状态：优先 [WmQuotaPayload.freeTrial]，否则 [WmQuotaPayload.freeTrialRuleHints]。 */
fun WmQuotaPayload.effectiveFreeTrial(): WmFreeTrialQuota? = freeTrial ?: freeTrialRuleHints

/**
 * 当前请求是否视为 GhostCut 后端。
 * 以 `apiModel` 为准；无法识别时回退到 [WmApiModelHolder] 的当前通道。
 */
fun WmQuotaPayload.isGhostcutModel(): Boolean {
    // Matching ignores case and surrounding spaces; null or any other value defers to the active
    // channel.
    val norm = apiModel?.trim()?.lowercase(Locale.ROOT)
    if (norm == "ghostcut") return true
    if (norm == "aliyun") return false
    return WmApiModelHolder.isGhostcut()
}

/** Plain-call forms of the two extensions above (callers use both forms). */
@JvmName("effectiveFreeTrialOf")
fun effectiveFreeTrial(q: WmQuotaPayload): WmFreeTrialQuota? = q.effectiveFreeTrial()

@JvmName("isGhostcutModelOf")
fun isGhostcutModel(q: WmQuotaPayload): Boolean = q.isGhostcutModel()
