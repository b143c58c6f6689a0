package com.gq.sy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 额度数据：所有字段均可空，缺省为 null。
 */
data class WmQuotaPayload(
    @SerializedName("apiModel") val apiModel: String? = null,
    @SerializedName("videoMinutesTotal") val videoMinutesTotal: Double? = null,
    @SerializedName("videoMinutesPeriod") val videoMinutesPeriod: Double? = null,
    @SerializedName("videoMinutesPayPerUse") val videoMinutesPayPerUse: Double? = null,
    @SerializedName("logoMinutesLeft") val logoMinutesLeft: Double? = null,
    @SerializedName("subtitleMinutesLeft") val subtitleMinutesLeft: Double? = null,
    @SerializedName("imageCountLeft") val imageCountLeft: Int? = null,
    @SerializedName("logoMinutesPeriod") val logoMinutesPeriod: Double? = null,
    @SerializedName("logoMinutesPayPerUse") val logoMinutesPayPerUse: Double? = null,
    @SerializedName("subtitleMinutesPeriod") val subtitleMinutesPeriod: Double? = null,
    @SerializedName("subtitleMinutesPayPerUse") val subtitleMinutesPayPerUse: Double? = null,
    @SerializedName("imageCountPeriod") val imageCountPeriod: Int? = null,
    @SerializedName("imageCountPayPerUse") val imageCountPayPerUse: Int? = null,
    @SerializedName("freeTrial") val freeTrial: WmFreeTrialQuota? = null,
    @SerializedName("freeTrialRuleHints") val freeTrialRuleHints: WmFreeTrialQuota? = null,
    @SerializedName("periodStart") val periodStart: String? = null,
    @SerializedName("periodEnd") val periodEnd: String? = null,
    @SerializedName("dominantTier") val dominantTier: String? = null,
    @SerializedName("periodEntitlements") val periodEntitlements: List<WmQuotaPeriodEntitlement>? = null,
    @SerializedName("nextResetAt") val nextResetAt: String? = null,
    @SerializedName("billingCycleAnchorAt") val billingCycleAnchorAt: String? = null,
    @SerializedName("billingCycleDays") val billingCycleDays: Int? = null,
    @SerializedName("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @SerializedName("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @SerializedName("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @SerializedName("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @SerializedName("memberDetail") val memberDetail: WmMemberDetailPayload? = null,
    /** 同时接受下划线形式的字段名 hide_usage_detail */
    @SerializedName(value = "hideUsageDetail", alternate = ["hide_usage_detail"])
    val hideUsageDetail: Boolean? = null,
)
