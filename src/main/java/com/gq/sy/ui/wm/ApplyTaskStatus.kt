/*
 * Maps a polled task-status payload to UI: null or pending shows the processing hint, failures
 * toast a readable message or go to VIP, and success or unknown statuses apply the result URL if
 * present.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmApiMessages
import com.gq.sy.bean.wm.WmTaskStatusPayload
import com.hjq.toast.ToastUtils
import java.util.Locale

internal suspend fun WmWorkspaceActivity.applyTaskStatus(payload: WmTaskStatusPayload?) {
    if (payload == null) {
        showAsyncQueryProcessingHint()
        return
    }
    // Case-insensitive match: " succeeded " becomes "SUCCEEDED", and a null status becomes empty,
    // which falls to the else branch.
    val st = payload.status?.trim().orEmpty().uppercase(Locale.ROOT)
    when (st) {
        "SUCCESS", "SUCCEEDED", "FINISHED" -> applyResultUrlOrHint(payload)
        "FAIL", "FAILED" -> {
            val msg = payload.failMessage?.trim().orEmpty()
            val human = WmApiMessages.userMessage(null, msg).ifBlank { "处理失败" }
            // The raw fail message alone decides whether the VIP upgrade path replaces the plain
            // toast.
            if (WmApiMessages.shouldOfferVipUpgrade(null, msg)) {
                WmVipNavigator.toastThenVip(this@applyTaskStatus, human)
            } else {
                ToastUtils.show(human)
            }
        }
        "PENDING", "PROCESSING" -> showAsyncQueryProcessingHint()
        // Unknown statuses are handled like a finished task when a result URL is present
        else -> applyResultUrlOrHint(payload)
    }
}

private fun WmWorkspaceActivity.applyResultUrlOrHint(payload: WmTaskStatusPayload) {
    val result = payload.resultUrl?.trim().orEmpty()
    if (result.isEmpty()) {
        showAsyncQueryProcessingHint()
        return
    }
    val original = resolveCurrentOriginalVideoUrl().orEmpty()
    applyProcessedUrlSuccess(result, original, currentPlayingId)
}
