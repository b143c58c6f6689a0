/*
 * Toasts the workspace string asking for a video before processing.
 */
package com.gq.sy.ui.wm

import com.gq.sy.R
import com.hjq.toast.ToastUtils

internal fun WmWorkspaceActivity.showWorkspaceNeedVideoToast() {
    ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
}
