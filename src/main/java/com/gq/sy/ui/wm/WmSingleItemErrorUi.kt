/*
 * Handles a failed single-item request by hiding the processing overlay and mapping the error to a
 * user message. It then shows either a VIP prompt or a toast, and rolls the UI back.
 */
package com.gq.sy.ui.wm

import android.view.View
import com.common.frame.bean.ResponseThrowable
import com.gq.sy.bean.wm.WmApiMessages
import com.hjq.toast.ToastUtils

/** 单条处理接口失败 UI。 */
internal fun WmWorkspaceActivity.showSingleItemProcessError(e: ResponseThrowable) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
    val code = WmApiMessages.bizCodeOf(e)
    val msg = WmApiMessages.userMessage(code, e.msg)
    if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
        WmVipNavigator.toastThenVip(this, msg, resolveVipRetentionContext())
    } else {
        ToastUtils.show(msg.ifBlank { "处理失败" })
    }
    // The rollback runs on both branches, after the message is shown.
    failProcessUiRollback()
}
