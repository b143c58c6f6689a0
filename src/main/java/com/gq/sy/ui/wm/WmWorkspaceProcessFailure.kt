/*
 * Hides the player processing overlay, toasts the error, then rolls back processing UI.
 */
package com.gq.sy.ui.wm

import android.view.View
import com.hjq.toast.ToastUtils

internal fun WmWorkspaceActivity.showSingleItemProcessFailure(e: Exception) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
    // A null exception message falls back to a fixed failure text.
    ToastUtils.show(e.message ?: "处理失败")
    failProcessUiRollback()
}
