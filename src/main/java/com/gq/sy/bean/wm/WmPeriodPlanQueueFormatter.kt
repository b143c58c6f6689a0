/*
 * Builds the text block that shows the current MAX plan together with the suspended plan queued
 * behind it, from a quota payload. buildBlock keeps the entitlements that expire in the future and
 * splits them into active and suspended ones. It picks one of each by tier rank, then turns
 * timestamps into Shanghai calendar days and string resources. Timestamps are parsed by trying
 * each shared ISO formatter in turn. If any required piece is missing, the block comes back
 * hidden.
 */
package com.gq.sy.bean.wm

import android.content.Context

import com.gq.sy.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

import kotlin.math.ceil

/**
 * 展示条件：
 * 1. 当前生效档为 MAX；
 * 2. 存在 SUSPENDED 档待激活；
 * 3. 「可用至」行只展示待激活档自身的 remainingDurationMs。
 */
object WmPeriodPlanQueueFormatter {

    private val SHANGHAI: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    private val DAY_FMT_CN = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply {
        timeZone = SHANGHAI
    }

    /**
     * These are tried in list order and the first successful parse wins. Non-lenient parsing makes
     * a wrong pattern fail instead of guessing. The UTC zone only matters for the literal 'Z'
     * patterns; X/XXX patterns take the offset from the input.
     */
    private val ISO_PARSE_CANDIDATES: List<SimpleDateFormat> = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSX",
        "yyyy-MM-dd'T'HH:mm:ssX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
    ).map { pattern ->
        SimpleDateFormat(pattern, Locale.US).apply {
            isLenient = false
            timeZone = SimpleTimeZone(0, "UTC")
        }
    }

    data class Block(
        val visible: Boolean,
        val currentTitle: String,
        val currentValidUntil: String,
        val nextTierTitle: String,
        val usableUntilLine: String,
    )

    /**
     * Higher is preferred for the current plan: MAX 2, PRO 1, anything else 0.
     */
    private fun tierRankDominant(tier: String?): Int = when (tier?.trim()?.uppercase(Locale.US)) {
        "MAX" -> 2
        "PRO" -> 1
        else -> 0
    }

    /**
     * Lower is preferred for the queued plan: PRO 0, then MAX 1, and unknown tiers go last at 9.
     */
    private fun tierRankQueued(tier: String?): Int = when (tier?.trim()?.uppercase(Locale.US)) {
        "PRO" -> 0
        "MAX" -> 1
        else -> 9
    }

    private fun isSuspended(e: WmQuotaPeriodEntitlement): Boolean =
        e.status?.trim()?.startsWith("SUSPENDED") == true

    /**
     * This is a case-sensitive prefix test, unlike the rank functions, which uppercase and need an
     * exact match.
     */
    private fun isMaxTier(tier: String?): Boolean = tier?.trim()?.startsWith("MAX") == true

    private fun tierShortName(context: Context, tier: String?): String =
        when (tier?.trim()?.uppercase(Locale.US)) {
            "MAX" -> context.getString(R.string.vip_v2_col_max)
            "PRO" -> context.getString(R.string.vip_v2_tier_pro)
            else -> context.getString(R.string.wm_plan_queue_tier_generic)
        }

    private fun parseIsoMillis(raw: String?): Long? {
        if (raw.isNullOrBlank()) return null
        val trimmed = raw.trim()
        for (sdf in ISO_PARSE_CANDIDATES) {
            // A SimpleDateFormat is not thread-safe, so each shared instance is locked while it
            // parses.
            val d = synchronized(sdf) {
                try {
                    sdf.parse(trimmed)
                } catch (e: ParseException) {
                    null
                }
            } ?: continue
            return d.time
        }
        return null
    }

    private fun formatQueuedUsableLine(context: Context, queuedDay: String, remainingMs: Long?): String {
        // A missing or non-positive remaining duration falls back to the day-only line without a
        // day count.
        if (remainingMs == null) {
            return context.getString(R.string.wm_plan_queue_usable_until, queuedDay)
        }
        if (remainingMs <= 0L) {
            return context.getString(R.string.wm_plan_queue_usable_until, queuedDay)
        }
        // Partial days round up, so 90,000,000 ms is about 1.04 days and shows as 2; anything
        // positive shows at least 1.
        val daysFromPayload = ceil(remainingMs / 86_400_000.0).toInt().coerceAtLeast(1)
        return context.getString(
            R.string.wm_plan_queue_usable_until_days,
            queuedDay,
            daysFromPayload,
        )
    }

    private fun dayStringShanghaiQuota(raw: String?): String? {
        val t = parseIsoMillis(raw) ?: return null
        return DAY_FMT_CN.format(Date(t))
    }

    private fun dayStringShanghai(raw: String?): String? {
        return dayStringShanghaiQuota(raw)
    }

    private fun expiresInFuture(e: WmQuotaPeriodEntitlement): Boolean {
        // An unparseable expiry counts as not in the future, so that entitlement is dropped by
        // both filters in buildBlock.
        val t = parseIsoMillis(e.expireAt) ?: return false
        return t > System.currentTimeMillis()
    }

    fun buildBlock(context: Context, quota: WmQuotaPayload?): Block {
        // Every early exit below returns this hidden block, so callers only need to check visible.
        val empty = Block(false, "", "", "", "")
        if (quota == null) return empty

        val periods = quota.periodEntitlements.orEmpty()
        val activeOk = periods.filter { !isSuspended(it) && expiresInFuture(it) }
        // The highest rank wins. Ties within a rank go to the earliest expiry, because the
        // descending time order makes the sooner instant the maximum.
        val dominant = activeOk.maxWithOrNull(
            compareBy<WmQuotaPeriodEntitlement> { tierRankDominant(it.tier) }
                .thenByDescending { parseIsoMillis(it.expireAt) ?: Long.MIN_VALUE },
        ) ?: return empty

        if (!isMaxTier(dominant.tier)) return empty

        val queued = periods
            .filter { isSuspended(it) && expiresInFuture(it) }
            .minWithOrNull(compareBy { tierRankQueued(it.tier) })
            ?: return empty

        // The day comes from quota.periodEnd first and falls back to the dominant plan's expiry.
        // If neither parses, the block stays hidden.
        val validUntilDay = dayStringShanghaiQuota(quota.periodEnd)
            ?: dayStringShanghai(dominant.expireAt)
            ?: return empty

        val queuedExpireDay = dayStringShanghai(queued.expireAt) ?: return empty

        val usableLine = formatQueuedUsableLine(context, queuedExpireDay, queued.remainingDurationMs)

        return Block(
            visible = true,
            currentTitle = context.getString(
                R.string.wm_plan_queue_current_line,
                tierShortName(context, dominant.tier),
            ),
            currentValidUntil = context.getString(
                R.string.wm_plan_queue_valid_until,
                validUntilDay,
            ),
            nextTierTitle = context.getString(
                R.string.wm_plan_queue_next_line,
                tierShortName(context, queued.tier),
            ),
            usableUntilLine = usableLine,
        )
    }
}
