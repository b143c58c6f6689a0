/*
 * Hides the processing overlay and reports a single-item failure by toast or VIP prompt, then
 * rolls the UI back. It accepts any nullable Throwable.
 */
package com.gq.sy.ui.wm

import android.view.View
import com.common.frame.bean.ResponseThrowable
import com.gq.sy.bean.wm.WmApiMessages
import com.hjq.toast.ToastUtils

/** 单条处理失败 UI。 */
internal fun WmWorkspaceActivity.showSingleItemProcessFailure(failure: Throwable?) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
    val fallback = "处理失败"
    if (failure is ResponseThrowable) {
        val code = WmApiMessages.bizCodeOf(failure)
        val msg = WmApiMessages.userMessage(code, failure.msg)
        if (WmApiMessages.shouldOfferVipUpgrade(code, failure.msg)) {
            WmVipNavigator.toastThenVip(this, msg, resolveVipRetentionContext())
        } else {
            ToastUtils.show(msg.ifBlank { fallback })
        }
    } else {
        // Null and non-ResponseThrowable failures have no business code, so they get only the
        // generic text.
        ToastUtils.show("处理失败")
    }
    failProcessUiRollback()
}
