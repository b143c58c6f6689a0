/*
 * Maps record status strings to a state, badge label and color, and decides export, preview URLs,
 * seven-day expiry, deduction labels and re-erase visibility. Status strings are trimmed and
 * upper-cased with the root locale before matching.
 */
package com.gq.sy.bean.wm

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * UNKNOWN covers unrecognized values and video records with no status.
 */
enum class WmRecordProcessStatusKind { PROCESSING, SUCCEEDED, FAILED, UNKNOWN }

object WmRecordProcessStatus {

    /**
     * Badge data: a string resource for the label and an ARGB text color.
     */
    class Ui(@StringRes val labelRes: Int, @ColorInt val textColor: Int)

    /** 图片记录无状态时视为已完成（服务端只返回处理过的图片） */
    fun resolve(status: String?, isImage: Boolean): WmRecordProcessStatusKind =
        when (status?.trim()?.uppercase(Locale.ROOT)) {
            "PENDING", "PROCESSING", "QUEUED", "RUNNING" -> WmRecordProcessStatusKind.PROCESSING
            "SUCCESS", "SUCCEEDED", "FINISHED" -> WmRecordProcessStatusKind.SUCCEEDED
            "FAIL", "FAILED" -> WmRecordProcessStatusKind.FAILED
            /**
             * A status of only spaces trims to "" and lands here too.
             */
            null, "" -> if (isImage) WmRecordProcessStatusKind.SUCCEEDED else WmRecordProcessStatusKind.UNKNOWN
            else -> WmRecordProcessStatusKind.UNKNOWN
        }

    /**
     * UNKNOWN has no badge, so callers get null and show none.
     */
    fun ui(kind: WmRecordProcessStatusKind): Ui? = when (kind) {
        WmRecordProcessStatusKind.PROCESSING -> Ui(R.string.wm_record_status_processing, 0xFFFF8A00.toInt())
        WmRecordProcessStatusKind.SUCCEEDED -> Ui(R.string.wm_record_status_succeeded, 0xFF00B578.toInt())
        WmRecordProcessStatusKind.FAILED -> Ui(R.string.wm_record_status_failed, 0xFFE53935.toInt())
        WmRecordProcessStatusKind.UNKNOWN -> null
    }

    /** 处理中或失败不可导出；视频需有处理结果地址，图片需有结果图地址 */
    fun canExportRecord(status: String?, isImage: Boolean, videoUrl: String?, parseUrl: String?): Boolean {
        val kind = resolve(status, isImage)
        // UNKNOWN does not block export; the URL check alone decides then.
        if (kind == WmRecordProcessStatusKind.PROCESSING || kind == WmRecordProcessStatusKind.FAILED) return false
        return if (isImage) !parseUrl.isNullOrBlank() else !videoUrl.isNullOrBlank()
    }
}

object WmRecordExportUrls {

    /**
     * Falls back to parseUrl only when image is null; a blank image gives null instead.
     */
    fun exportProcessedImageUrl(bean: ParseBean): String? =
        (bean.image ?: bean.parseUrl).trim().takeIf { it.isNotEmpty() }

    fun exportProcessedVideoUrl(bean: ParseBean): String? =
        bean.videoUrl?.trim()?.takeIf { it.isNotEmpty() }

    /** 处理中播放原视频，否则播放处理结果（没有结果时播放原视频） */
    fun previewPlayVideoUrl(bean: ParseBean, processing: Boolean): String? {
        val source = bean.parseUrl.trim().takeIf { it.isNotEmpty() }
        return if (processing) source else exportProcessedVideoUrl(bean) ?: source
    }
}

/** 记录保留期：自最后更新时间起 [RETENTION_DAYS] 天 */
object WmRecordValidity {

    private const val RETENTION_DAYS = 7
    private const val DAY_MS = 86_400_000L

    /**
     * Expiry is timestamp plus 7 × 86,400,000 = 604,800,000 ms, computed as a Long.
     */
    private fun expireAt(bean: ParseBean): Long = bean.timestamp + RETENTION_DAYS * DAY_MS

    /**
     * Formatted in the device's default time zone.
     */
    fun formatExpireLine(bean: ParseBean): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(expireAt(bean)))

    /**
     * Expired if the server display status says EXPIRED in any case, even before the local seven
     * days pass.
     */
    fun isExpired(bean: ParseBean): Boolean =
        bean.wmRecordDisplayStatus?.trim()?.equals("EXPIRED", ignoreCase = true) == true ||
            System.currentTimeMillis() >= expireAt(bean)
}

object WmRecordBillingDisplay {

    /** 成功的付费处理显示扣除分钟，免费体验显示次数；其余不显示 */
    fun videoDeductLabel(ctx: Context, billingKey: String?, taskStatus: String?, durationSec: Int?): String? {
        // Records are resolved as video here, so a missing status gives no label.
        if (WmRecordProcessStatus.resolve(taskStatus, false) != WmRecordProcessStatusKind.SUCCEEDED) return null
        return when (billingKey?.trim()?.uppercase(Locale.ROOT)) {
            "FREE_TRIAL" -> ctx.getString(R.string.wm_record_deduct_free_trial)
            "PAID_MINUTES", "DETAIL_DAY" -> durationSec?.takeIf { it > 0 }?.let {
                // Minutes round up: 61 s gives 2 and 120 s gives 2; a zero or missing duration
                // gives no label.
                ctx.getString(R.string.wm_record_deduct_minutes_fmt, (it + 59) / 60)
            }
            else -> null
        }
    }

    /**
     * Only the server-supplied label is used; a blank label gives null.
     */
    fun resolveDeductLabel(ctx: Context, item: ParseBean): String? =
        item.wmBillingDeductLabel?.trim()?.takeIf { it.isNotEmpty() }
}

/** 补擦入口：成功的视频记录、服务端标记可补擦且有任务号 */
object WmRecordReeraseGate {
    /**
     * Expiry is also checked, so a succeeded video older than seven days is hidden.
     */
    fun canShowReerase(record: ParseBean): Boolean =
        record.isWmVideoRecord &&
            record.wmReerasable &&
            !record.wmTaskNo.isNullOrBlank() &&
            WmRecordProcessStatus.resolve(record.wmProcessStatus, false) == WmRecordProcessStatusKind.SUCCEEDED &&
            !WmRecordValidity.isExpired(record)
}
