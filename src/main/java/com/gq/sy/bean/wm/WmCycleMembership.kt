/*
 * Decides whether a quota payload is an active PRO or MAX cycle membership, and whether it still
 * has paid video minutes. The dominant tier must start with PRO or MAX. Then any entitlement of
 * such a tier that is not suspended and expires after now qualifies. periodEnd decides when there
 * are no entitlements.
 */
package com.gq.sy.bean.wm

/** 有效周期会员：主档为 PRO / MAX，且有未暂停、未过期的同类权益（无权益明细时看 periodEnd） */
object WmCycleMembership {

    private fun isCycleTier(tier: String?): Boolean {
        val t = tier?.trim()?.uppercase().orEmpty()
        return t.startsWith("PRO") || t.startsWith("MAX")
    }

    private fun inFuture(iso: String?): Boolean =
        (WmMemberDetailTime.parseExpireToMillis(iso) ?: 0L) > System.currentTimeMillis()

    fun isEffectiveCycleMember(q: WmQuotaPayload?): Boolean {
        if (q == null || !isCycleTier(q.dominantTier)) return false
        val periods = q.periodEntitlements.orEmpty()
        if (periods.isEmpty()) return inFuture(q.periodEnd)
        return periods.any {
            isCycleTier(it.tier) &&
                it.status?.trim()?.uppercase()?.startsWith("SUSPENDED") != true &&
                inFuture(it.expireAt)
        }
    }
}

object WmQuotaPresentation {
    /** 当前通道下是否还有付费视频分钟（ghostcut：统一分钟；aliyun：标志或字幕分钟） */
    fun hasPaidVideoMinutes(q: WmQuotaPayload): Boolean =
        if (q.isGhostcutModel()) {
            (q.videoMinutesTotal ?: 0.0) >= 0.01
        } else {
            (q.logoMinutesLeft ?: 0.0) >= 0.01 || (q.subtitleMinutesLeft ?: 0.0) >= 0.01
        }
}
