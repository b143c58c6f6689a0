/*
 * Reports register and purchase conversions to ConvertReportHelper, each at most once, using
 * stored flags. A flag is set only after the report call returns without throwing, so a failed
 * report is tried again on the next call. Amounts are handled in fen. A pending amount can be
 * remembered in advance for callers that pass no amount.
 */
package com.gq.sy.ad

import com.bytedance.ads.convert.event.ConvertReportHelper
import com.gq.sy.constant.bdConvertActivatedReported
import com.gq.sy.constant.bdConvertPurchaseReported
import com.gq.sy.constant.bdConvertRegisterReported
import kotlin.jvm.JvmOverloads

object BDConvertReportUtil {

    /**
     * 2900 fen is 29 yuan; smaller purchases are not reported.
     */
    const val MIN_PURCHASE_FEN = 2900

    private fun reportRegisterOnce(method: String) {
        if (bdConvertRegisterReported) return
        try {
            ConvertReportHelper.onEventRegister(method, true)
            bdConvertRegisterReported = true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun shouldReportActivateOnInit(): Boolean {
        return !bdConvertActivatedReported
    }

    fun reportRegisterVideoProcessNow() {
        reportRegisterOnce(method = "video_watermark_process_now")
    }

    fun reportRegisterPictureRepairNow() {
        reportRegisterOnce(method = "picture_repair_now")
    }

    @JvmOverloads
    fun reportPurchaseIfQualified(
        typeCode: String? = "member",
        typeName: String? = "无印大师",
        orderId: String? = null,
        amountYuan: Int = 0,
        amountFen: Int = 0,
        paymentChannel: String = "h5",
    ) {
        if (bdConvertPurchaseReported) return
        // Precedence: fen, then yuan, then the pending amount. For example, fen 0 and yuan 30 give
        // 3000; both 0 use pendingPurchaseFen.
        val realAmountFen = when {
            amountFen > 0 -> amountFen
            amountYuan > 0 -> amountYuan * 100
            else -> pendingPurchaseFen
        }
        // Below the minimum, the pending amount stays stored: 2899 returns here.
        if (realAmountFen < MIN_PURCHASE_FEN) return
        try {
            // Blank values fall back to the defaults
            val goodsType = typeCode?.takeIf { it.isNotBlank() } ?: "member"
            val goodsName = typeName?.takeIf { it.isNotBlank() } ?: "无印大师"
            val realOrderId = orderId?.takeIf { it.isNotBlank() } ?: ""
            ConvertReportHelper.onEventPurchase(
                goodsType,
                goodsName,
                realOrderId,
                1,
                paymentChannel,
                "¥",
                true,
                yuanFromFen(realAmountFen)
            )
            bdConvertPurchaseReported = true
            // Cleared only after a successful report.
            pendingPurchaseFen = 0
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun parseAmountYuan(amountText: String?): Int {
        return yuanFromFen(parseAmountFen(amountText))
    }

    fun parseAmountFen(amountText: String?): Int {
        if (amountText.isNullOrBlank()) return 0
        // Keeps only digits and dots: "¥30" becomes "30", then 3000 fen. Text with two dots fails
        // to parse and gives 0. The multiply-and-truncate step drops any fraction of a fen.
        val numberText = amountText.replace("[^0-9.]".toRegex(), "")
        val amount = numberText.toDoubleOrNull() ?: return 0
        return (amount * 100).toInt()
    }

    fun rememberPendingPurchaseFen(amountFen: Int) {
        // Negative amounts are stored as 0.
        pendingPurchaseFen = amountFen.coerceAtLeast(0)
    }

    fun rememberPendingPurchaseYuan(amountYuan: Int) {
        rememberPendingPurchaseFen(amountYuan.coerceAtLeast(0) * 100)
    }

    fun yuanFromFen(amountFen: Int): Int {
        // Rounds up: 2901 gives 30, 2900 gives 29, and 0 or any negative amount gives 0.
        return (amountFen.coerceAtLeast(0) + 99) / 100
    }

    @Volatile
    private var pendingPurchaseFen = 0

    fun markActivateReported() {
        bdConvertActivatedReported = true
    }
}
