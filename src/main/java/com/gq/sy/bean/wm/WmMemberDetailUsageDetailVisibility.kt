/*
 * Decides whether to hide the usage-detail entry. The server flag wins first. Otherwise a
 * member-detail window hides it and records the current user, so it stays hidden after the window
 * ends until cycle membership clears that record.
 */
package com.gq.sy.bean.wm

import com.gq.sy.constant.userId
import com.gq.sy.constant.wmUsageDetailHiddenByMemberDetail
import com.gq.sy.constant.wmUsageDetailHiddenOwnerUserId

/** 用量明细入口：服务端要求隐藏，或会员明细窗口内（按用户记住），周期会员清除记住的状态 */
object WmMemberDetailUsageDetailVisibility {

    fun shouldHideUsageDetail(quota: WmQuotaPayload?): Boolean {
        if (quota?.hideUsageDetail == true) return true
        if (WmCycleMembership.isEffectiveCycleMember(quota)) {
            wmUsageDetailHiddenByMemberDetail = false
            return false
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) {
            wmUsageDetailHiddenByMemberDetail = true
            wmUsageDetailHiddenOwnerUserId = userId
            return true
        }
        // The remembered hiding applies only when the stored owner is the current user.
        return wmUsageDetailHiddenByMemberDetail && wmUsageDetailHiddenOwnerUserId == userId
    }
}
