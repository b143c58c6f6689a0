/*
 * Decides from a quota snapshot whether video or image jobs can go ahead. Video need is each clip
 * rounded up to whole minutes, and both the minute pool and the free-trial counter are chosen by
 * model, then by process type. Prechecks apply the member-detail daily limits first, then accept a
 * covering paid pool or one trial use per clip.
 */
package com.gq.sy.bean.wm

import java.math.BigDecimal

/** 客户端额度计算：所需分钟、各模式分钟池、免费体验次数与试用档拒绝文案。 */
object WmQuotaEvaluator {

    private const val LOGO = "VIDEO_LOGO_ERASE"
    private const val SUBTITLE = "VIDEO_SUBTITLE_ERASE"
    private val VIDEO_TYPES = listOf(LOGO, SUBTITLE, "VIDEO_MOVING_ERASE")

    /**
     * Null or negative minutes become zero, so a pool's signum is never negative.
     */
    private fun minutes(v: Double?): BigDecimal = BigDecimal.valueOf((v ?: 0.0).coerceAtLeast(0.0))

    /** 每段视频按整分钟向上取整后求和 */
    fun totalMinutesNeeded(durationsSec: List<Int>): BigDecimal =
        durationsSec.fold(BigDecimal.ZERO) { acc, sec ->
            acc + BigDecimal.valueOf((sec.coerceAtLeast(0) + 59) / 60L)
        }

    /** ghostcut 用统一视频分钟；aliyun 标志 / 字幕各用各的分钟，移除模式用统一视频分钟 */
    fun usableMinutesPoolForVideoMode(p: WmQuotaPayload, processType: String): BigDecimal =
        if (p.isGhostcutModel()) {
            minutes(p.videoMinutesTotal)
        } else {
            // An unrecognized process type falls back to the unified video minutes.
            when (processType.trim()) {
                LOGO -> minutes(p.logoMinutesLeft)
                SUBTITLE -> minutes(p.subtitleMinutesLeft)
                else -> minutes(p.videoMinutesTotal)
            }
        }

    /**
     * Cycle members count as on the paid pool even when their pool is empty.
     */
    fun usesPaidMinutesPoolBatch(p: WmQuotaPayload, processType: String): Boolean =
        WmCycleMembership.isEffectiveCycleMember(p) || usableMinutesPoolForVideoMode(p, processType).signum() > 0

    fun paidMinutesPoolCoversBatch(p: WmQuotaPayload, processType: String, durationsSec: List<Int>): Boolean {
        val pool = usableMinutesPoolForVideoMode(p, processType)
        // Example: clips of 61 s and 30 s need 2 + 1 = 3 minutes, so a pool of 2.5 fails, and a
        // pool of 0 always fails.
        return pool.signum() > 0 && pool >= totalMinutesNeeded(durationsSec)
    }

    private fun trialVideoRemaining(p: WmQuotaPayload, processType: String): Int {
        val ft = p.effectiveFreeTrial() ?: return 0
        val counter = if (p.isGhostcutModel()) {
            ft.videoUnifiedErase
        } else {
            when (processType.trim()) {
                LOGO -> ft.videoLogoErase
                SUBTITLE -> ft.videoSubtitleErase
                else -> ft.videoUnifiedErase
            }
        }
        // A missing free trial, counter or count gives 0, and negative counts clamp to 0.
        return (counter?.successRemaining ?: 0).coerceAtLeast(0)
    }

    private fun trialImageRemaining(p: WmQuotaPayload): Int =
        (p.effectiveFreeTrial()?.imageWatermark?.successRemaining ?: 0).coerceAtLeast(0)

    /** 试用渠道：既非周期会员，也没有付费视频分钟或图片次数 */
    fun trialChannelGlobEligible(p: WmQuotaPayload): Boolean =
        !WmCycleMembership.isEffectiveCycleMember(p) &&
            !WmQuotaPresentation.hasPaidVideoMinutes(p) &&
            (p.imageCountLeft ?: 0) <= 0

    fun trialTierUploadDeniedMessageOrNull(p: WmQuotaPayload, processType: String, durationsSec: List<Int>): String? {
        if (!trialChannelGlobEligible(p)) return null
        val left = trialVideoRemaining(p, processType)
        // One trial use is needed per clip: 2 uses left for 3 clips gives the denial with 2 shown
        // as remaining.
        if (left >= durationsSec.size) return null
        return "免费体验次数不足（剩余 $left 次），请升级会员或购买时长包"
    }

    fun trialImageDeniedMessageOrNull(p: WmQuotaPayload): String? {
        if (!trialChannelGlobEligible(p) || trialImageRemaining(p) > 0) return null
        return "免费体验次数已用完，请前往会员中心购买图片次数"
    }

    /**
     * 按用户档位预检：付费分钟池够用，或免费体验次数覆盖每段视频。
     * [showDetailDayMessages] 为 false 时会员明细当日上限留到处理时再校验。
     */
    fun videoUploadPrecheckByUserTier(
        p: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
        showDetailDayMessages: Boolean,
    ): Boolean {
        // When showDetailDayMessages is true, the daily limits reject before any pool or trial
        // check.
        if (showDetailDayMessages &&
            !WmMemberDetailDailyGuard.canWorkspaceBatch(p, processType, durationsSec.size, durationsSec).first
        ) {
            return false
        }
        if (paidMinutesPoolCoversBatch(p, processType, durationsSec)) return true
        // Trial uses are consulted only when the paid pool does not cover the whole batch.
        return trialVideoRemaining(p, processType) >= durationsSec.size
    }

    /**
     * Passes if any of the three video modes would pass, with daily limits included.
     */
    fun canProceedUploadAnyMode(p: WmQuotaPayload, durationsSec: List<Int>): Boolean =
        VIDEO_TYPES.any { videoUploadPrecheckByUserTier(p, it, durationsSec, true) }

    fun imageOk(p: WmQuotaPayload): Boolean {
        // One image is checked against the daily limit, and then a paid count or trial uses must
        // remain.
        if (!WmMemberDetailDailyGuard.canImage(p, 1).first) return false
        return (p.imageCountLeft ?: 0) > 0 || trialImageRemaining(p) > 0
    }

    /**
     * Looser than the prechecks, because it ignores durations and daily limits.
     */
    fun anyRoughVideoConsumptionPossible(p: WmQuotaPayload): Boolean =
        VIDEO_TYPES.any { usableMinutesPoolForVideoMode(p, it).signum() > 0 || trialVideoRemaining(p, it) > 0 }

    /** 没有付费图片次数时，手动擦除走免费体验计数 */
    fun imageManualSessionUsesFreeTrialCounter(p: WmQuotaPayload): Boolean =
        !WmCycleMembership.isEffectiveCycleMember(p) && (p.imageCountLeft ?: 0) <= 0

    /** 本次会话已知的剩余次数优先，否则取额度快照中的手动擦除体验次数 */
    fun imageFreeTrialManualRemainingHint(p: WmQuotaPayload, freeTrialManualRemaining: Int?): Int? =
        freeTrialManualRemaining ?: p.effectiveFreeTrial()?.imageManualErase?.successRemaining

    /**
     * Returns the denial whenever the session is on the trial counter, regardless of the remaining
     * hint.
     */
    fun trialImageManualDeniedMessageOrNull(p: WmQuotaPayload): String? =
        if (imageManualSessionUsesFreeTrialCounter(p)) "免费体验的手动擦除次数已用完，请升级会员" else null
}
