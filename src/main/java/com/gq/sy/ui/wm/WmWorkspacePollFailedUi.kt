/*
 * Toasts the poll failure, then rolls back the processing UI.
 */
package com.gq.sy.ui.wm

import com.gq.sy.R
import com.hjq.toast.ToastUtils

internal fun WmWorkspaceActivity.applyPollFailedUi() {
    ToastUtils.show(getString(R.string.wm_workspace_poll_failed))
    failProcessUiRollback()
}
