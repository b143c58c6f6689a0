/*
 * Checks the watermark quota rules against hand-built WmQuotaPayload values. One test covers a
 * non-member who has free trials and no paid quota. The other covers a paid minutes pool and a PRO
 * period entitlement that is either expired or still running. Each assertion calls
 * WmQuotaEvaluator or WmEntitlementHelper directly.
 */
package com.gq.sy.bean.wm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class WmQuotaRulesTest {

    private val logo = "VIDEO_LOGO_ERASE"

    @Test
    fun nonMemberWithoutPaidQuotaIsRefusedOnceTheTrialRunsOut() {
        // One video-logo trial use left and none for image watermarks.
        val oneTrialLeft = WmQuotaPayload(
            apiModel = "aliyun",
            freeTrial = WmFreeTrialQuota(videoLogoErase = WmFreeTrialCounter(1), imageWatermark = WmFreeTrialCounter(0)),
        )
        assertTrue(WmQuotaEvaluator.videoUploadPrecheckByUserTier(oneTrialLeft, logo, listOf(30), true))
        // two videos need two trial uses
        assertFalse(WmQuotaEvaluator.videoUploadPrecheckByUserTier(oneTrialLeft, logo, listOf(30, 30), true))
        // The same two-video batch must be refused with a message rather than null.
        assertNotNull(WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(oneTrialLeft, logo, listOf(30, 30)))
        assertFalse(WmQuotaEvaluator.imageOk(oneTrialLeft))
        assertFalse(WmEntitlementHelper.hasPremiumWmPlaybackAccess(oneTrialLeft))
        // Only the third argument differs between these two calls: FREE_TRIAL is refused and
        // PAID_IMAGE is allowed for the same payload.
        assertFalse(WmEntitlementHelper.canSaveOrShareWmImage(false, oneTrialLeft, "FREE_TRIAL"))
        assertTrue(WmEntitlementHelper.canSaveOrShareWmImage(false, oneTrialLeft, "PAID_IMAGE"))
    }

    @Test
    fun paidMinutesAndCycleMembershipGrantRightsOnlyWhileTheyLast() {
        // A pool of one minute with no membership.
        val minutes = WmQuotaPayload(apiModel = "aliyun", logoMinutesLeft = 1.0)
        // 61 s rounds up to two minutes, more than the pool holds
        assertEquals(2, WmQuotaEvaluator.totalMinutesNeeded(listOf(61)).toInt())
        assertFalse(WmQuotaEvaluator.paidMinutesPoolCoversBatch(minutes, logo, listOf(61)))
        // Exactly 60 s needs one minute, which the pool covers.
        assertTrue(WmQuotaEvaluator.paidMinutesPoolCoversBatch(minutes, logo, listOf(60)))

        // The two PRO payloads differ only in expiry; the one that has already passed must grant
        // nothing.
        fun pro(expireAt: String) = WmQuotaPayload(
            dominantTier = "PRO",
            periodEntitlements = listOf(WmQuotaPeriodEntitlement(tier = "PRO", status = "ACTIVE", expireAt = expireAt)),
        )
        assertFalse(WmEntitlementHelper.hasPremiumWmPlaybackAccess(pro("2001-01-01T00:00:00Z")))
        // A far-future expiry written with a +08:00 offset grants access.
        assertTrue(WmEntitlementHelper.hasPremiumWmPlaybackAccess(pro("2999-01-01T00:00:00+08:00")))
    }
}
