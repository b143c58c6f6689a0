/*
 * Parses server expiry times, then checks requested video or image batches against today's count
 * and seconds limits while the member-detail window is open. Each check returns a pass flag and an
 * optional user message. Outside the window every check passes. Inside it, a missing daily quota
 * fails with no message, and a null limit is skipped.
 */
package com.gq.sy.bean.wm

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object WmMemberDetailTime {

    private val SHANGHAI: ZoneId = ZoneId.of("Asia/Shanghai")
    private val PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** ISO 时间（带偏移或 Z；无时区时按上海时间）、"yyyy-MM-dd HH:mm:ss" 或毫秒数 → 毫秒；无法解析为 null */
    fun parseExpireToMillis(iso: String?): Long? {
        val s = iso?.trim().orEmpty()
        if (s.isEmpty()) return null
        // A plain integer string is read as epoch milliseconds before any date parsing is tried.
        s.toLongOrNull()?.let { return it }
        // Formats are tried in order and the first success wins: ISO with offset, instant with Z,
        // ISO local time in Shanghai, then the space-separated pattern in Shanghai.
        return runCatching { OffsetDateTime.parse(s).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { Instant.parse(s).toEpochMilli() }.getOrNull()
            ?: runCatching { LocalDateTime.parse(s).atZone(SHANGHAI).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { LocalDateTime.parse(s, PLAIN).atZone(SHANGHAI).toInstant().toEpochMilli() }.getOrNull()
    }
}

/** 会员明细体验窗口内的每日次数 / 时长上限 */
object WmMemberDetailDailyGuard {

    fun isMemberDetailWindowActive(q: WmQuotaPayload?): Boolean {
        val end = WmMemberDetailTime.parseExpireToMillis(q?.memberDetail?.windowEndAt) ?: return false
        // A missing or unparseable end time counts as inactive.
        return end > System.currentTimeMillis()
    }

    fun canWorkspaceBatch(
        q: WmQuotaPayload?,
        processType: String,
        batchCount: Int,
        durationsSec: List<Int>,
    ): Pair<Boolean, String?> = canHomeVideoBatch(q, batchCount, durationsSec)

    fun canHomeVideoBatch(q: WmQuotaPayload?, batchCount: Int, durationsSec: List<Int>): Pair<Boolean, String?> {
        if (!isMemberDetailWindowActive(q)) return true to null
        val dq = q?.memberDetail?.dailyQuota ?: return false to null
        dq.videoCountLimit?.let { limit ->
            if ((dq.videoCountUsed ?: 0) + batchCount > limit) {
                return false to "今日视频处理次数已达上限（每日 $limit 个）"
            }
        }
        dq.videoSecondsLimit?.let { limit ->
            if ((dq.videoSecondsUsed ?: 0) + durationsSec.sum() > limit) {
                // Integer division shows whole minutes: both 1800 s and 1830 s show 30.
                return false to "今日视频处理时长已达上限（每日 ${limit / 60} 分钟）"
            }
        }
        return true to null
    }

    fun canImage(q: WmQuotaPayload?, count: Int): Pair<Boolean, String?> {
        if (!isMemberDetailWindowActive(q)) return true to null
        val dq = q?.memberDetail?.dailyQuota ?: return false to null
        dq.imageCountLimit?.let { limit ->
            if ((dq.imageCountUsed ?: 0) + count > limit) {
                return false to "今日图片处理次数已达上限（每日 $limit 张）"
            }
        }
        return true to null
    }
}
