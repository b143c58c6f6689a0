/*
 * Builds the block run when a polled task fails. It clears the activity's poll job and turns the
 * trimmed fail code and message into a user hint, falling back to a generic text when that hint is
 * blank. It then rolls the processing UI back.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmApiMessages
import com.gq.sy.bean.wm.WmTaskStatusPayload
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal fun pollWmTaskFailureLambda(
    activity: WmWorkspaceActivity,
    status: WmTaskStatusPayload,
): suspend CoroutineScope.() -> Unit = {
    activity.wmPollJob = null
    val msg = status.failMessage?.trim().orEmpty()
    val code = status.failCode?.trim().orEmpty()
    val userHint = WmApiMessages.userMessage(code, msg).ifBlank { "处理失败" }
    if (WmApiMessages.shouldOfferVipUpgrade(code, msg)) {
        // Failures that call for an upgrade go through the VIP path; all others get a plain toast.
        WmVipNavigator.toastThenVip(activity, userHint)
    } else {
        ToastUtils.show(userHint)
    }
    activity.failProcessUiRollback()
}
