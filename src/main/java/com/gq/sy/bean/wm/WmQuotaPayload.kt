package com.gq.sy.bean.wm

import k7.c

/**
 * 额度数据：所有字段均可空，缺省为 null。
 */
data class WmQuotaPayload(
    @c("apiModel") val apiModel: String? = null,
    @c("videoMinutesTotal") val videoMinutesTotal: Double? = null,
    @c("videoMinutesPeriod") val videoMinutesPeriod: Double? = null,
    @c("videoMinutesPayPerUse") val videoMinutesPayPerUse: Double? = null,
    @c("logoMinutesLeft") val logoMinutesLeft: Double? = null,
    @c("subtitleMinutesLeft") val subtitleMinutesLeft: Double? = null,
    @c("imageCountLeft") val imageCountLeft: Int? = null,
    @c("logoMinutesPeriod") val logoMinutesPeriod: Double? = null,
    @c("logoMinutesPayPerUse") val logoMinutesPayPerUse: Double? = null,
    @c("subtitleMinutesPeriod") val subtitleMinutesPeriod: Double? = null,
    @c("subtitleMinutesPayPerUse") val subtitleMinutesPayPerUse: Double? = null,
    @c("imageCountPeriod") val imageCountPeriod: Int? = null,
    @c("imageCountPayPerUse") val imageCountPayPerUse: Int? = null,
    @c("freeTrial") val freeTrial: WmFreeTrialQuota? = null,
    @c("freeTrialRuleHints") val freeTrialRuleHints: WmFreeTrialQuota? = null,
    @c("periodStart") val periodStart: String? = null,
    @c("periodEnd") val periodEnd: String? = null,
    @c("dominantTier") val dominantTier: String? = null,
    @c("periodEntitlements") val periodEntitlements: List<WmQuotaPeriodEntitlement>? = null,
    @c("nextResetAt") val nextResetAt: String? = null,
    @c("billingCycleAnchorAt") val billingCycleAnchorAt: String? = null,
    @c("billingCycleDays") val billingCycleDays: Int? = null,
    @c("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @c("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @c("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @c("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @c("memberDetail") val memberDetail: WmMemberDetailPayload? = null,
    /** 同时接受下划线形式的字段名 hide_usage_detail */
    @c(value = "hideUsageDetail", alternate = ["hide_usage_detail"])
    val hideUsageDetail: Boolean? = null,
)
