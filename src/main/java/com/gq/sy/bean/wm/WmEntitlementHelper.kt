/*
 * Combines membership, billing and quota checks into playback and save/share decisions.
 */
package com.gq.sy.bean.wm

/** 付费权益判断：周期会员、付费分钟 / 图片次数或按量计费的处理结果。免费体验不算。 */
object WmEntitlementHelper {

    /** 可完整播放处理后视频：有效周期会员或有付费视频分钟 */
    fun hasPremiumWmPlaybackAccess(quota: WmQuotaPayload?): Boolean =
        quota != null &&
            (WmCycleMembership.isEffectiveCycleMember(quota) || WmQuotaPresentation.hasPaidVideoMinutes(quota))

    /**
     * Any one grant is enough. For example, a non-member whose billing is paid usage may save, and
     * so may one with imageCountLeft of 1 and nothing else.
     */
    fun canSaveOrShareWmImage(isMember: Boolean, quota: WmQuotaPayload?, processBilling: String?): Boolean =
        isMember ||
            WmProcessBillingEntitlement.isPaidUsageBilling(processBilling) ||
            hasPremiumWmPlaybackAccess(quota) ||
            (quota?.imageCountLeft ?: 0) > 0
}
