/*
 * Decides what a record may export. Free-trial billing is matched after trimming and upper-casing,
 * detail restrictions apply to such records only when premium playback access is lacking, and the
 * blocked notice opens the VIP navigator's dialog.
 */
package com.gq.sy.bean.wm

import android.app.Activity
import com.gq.sy.bean.ParseBean
import com.gq.sy.ui.wm.WmVipNavigator

/** 免费体验产生的记录不可导出（保存 / 分享），详情页另加防截屏。 */
object WmRecordExportGate {

    fun isFreeTrialRecord(bean: ParseBean): Boolean =
        bean.wmProcessBilling?.trim()?.uppercase() == "FREE_TRIAL"

    fun hasCommercialExportRight(bean: ParseBean): Boolean =
        WmProcessBillingEntitlement.recordGrantsExport(bean)

    /** 免费体验记录，且用户当前没有付费播放权益 */
    fun shouldApplyFreeTrialDetailRestrictions(bean: ParseBean, quota: WmQuotaPayload?): Boolean =
        isFreeTrialRecord(bean) && !WmEntitlementHelper.hasPremiumWmPlaybackAccess(quota)

    fun showFreeTrialExportBlocked(activity: Activity?) {
        WmVipNavigator.freeTrialExportDialog(activity, "免费体验生成的记录不支持保存和分享，开通会员后可导出")
    }
}
