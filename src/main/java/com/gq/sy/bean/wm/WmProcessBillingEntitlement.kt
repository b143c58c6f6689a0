/*
 * Decides whether a processing record's billing code is a paid-usage type, which also governs
 * whether that record can be exported.
 */
package com.gq.sy.bean.wm

import com.gq.sy.bean.ParseBean

/**
 * 判断水印处理记录的计费方式是否为按使用付费：
 * 明细日（DETAIL_DAY）、付费视频分钟（PAID_MINUTES）、付费图片（PAID_IMAGE）。
 */
object WmProcessBillingEntitlement {

    fun isPaidUsageBilling(billing: String?): Boolean {
        // The code is trimmed and uppercased before matching, so casing and surrounding spaces
        // don't matter; null gives false.
        val b = billing?.trim()?.uppercase() ?: return false
        return b == "DETAIL_DAY" || b == "PAID_MINUTES" || b == "PAID_IMAGE"
    }

    fun recordGrantsExport(record: ParseBean): Boolean =
        isPaidUsageBilling(record.wmProcessBilling)
}
