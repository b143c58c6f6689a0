/*
 * Decides whether the batch-upload entry is shown. The checks run in order: the data-dictionary
 * switch, then cycle membership, then the member-detail window. Each call may rewrite the shared
 * wmBatchHiddenByMemberDetail flag, which the last branch reads.
 */
package com.gq.sy.bean.wm

import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.wmBatchHiddenByMemberDetail

/**
 * 批量上传入口可见规则：
 * - 数据字典未开启批量入口时不展示；
 * - 有效周期会员始终展示，并清除记住的隐藏状态；
 * - 会员详情体验窗口期内隐藏，并记住隐藏状态；
 * - 其余情况沿用记住的隐藏状态。
 */
object WmBatchUploadVisibility {

    fun shouldShow(quota: WmQuotaPayload?): Boolean {
        if (!appInfo.dataDictionary.resolvedBatchlink()) return false
        // This runs before the window check, so cycle members see the entry even during the
        // member-detail window.
        if (WmCycleMembership.isEffectiveCycleMember(quota)) {
            wmBatchHiddenByMemberDetail = false
            return true
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) {
            wmBatchHiddenByMemberDetail = true
            return false
        }
        return !wmBatchHiddenByMemberDetail
    }
}
