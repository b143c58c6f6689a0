/*
 * Holds quota payload shapes: per-mode free-trial counters, a cycle-membership entitlement tier,
 * and the member-detail window with its daily limits and usage. Every field is nullable with a
 * null default, and the checks in this package read missing counts as zero and missing limits as
 * no limit.
 */
package com.gq.sy.bean.wm

/** 各类免费体验剩余次数 */
data class WmFreeTrialQuota(
    val videoUnifiedErase: WmFreeTrialCounter? = null,
    val videoLogoErase: WmFreeTrialCounter? = null,
    val videoSubtitleErase: WmFreeTrialCounter? = null,
    val imageWatermark: WmFreeTrialCounter? = null,
    val imageManualErase: WmFreeTrialCounter? = null,
)

/**
 * successRemaining may be null or negative, and the evaluator's trial checks clamp both to 0.
 */
data class WmFreeTrialCounter(
    val successRemaining: Int? = null,
)

/** 周期会员的一档权益（PRO / MAX），SUSPENDED 为排队待激活 */
data class WmQuotaPeriodEntitlement(
    val tier: String? = null,
    val status: String? = null,
    val expireAt: String? = null,
    val remainingDurationMs: Long? = null,
    val videoMinutesRemaining: Double? = null,
    val logoMinutesRemaining: Double? = null,
    val subtitleMinutesRemaining: Double? = null,
    val imageCountRemaining: Int? = null,
)

/** 会员明细体验窗口：窗口结束时间与当日额度 */
data class WmMemberDetailPayload(
    val windowEndAt: String? = null,
    val dailyQuota: WmMemberDetailDailyQuota? = null,
)

/** 当日上限与已用量；上限为 null 表示不限 */
data class WmMemberDetailDailyQuota(
    val videoCountLimit: Int? = null,
    val videoCountUsed: Int? = null,
    val videoSecondsLimit: Int? = null,
    val videoSecondsUsed: Int? = null,
    val imageCountLimit: Int? = null,
    val imageCountUsed: Int? = null,
)
