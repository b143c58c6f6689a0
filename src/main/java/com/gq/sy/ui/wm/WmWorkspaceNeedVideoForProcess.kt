/*
 * Toasts that a video is required before processing can start.
 */
package com.gq.sy.ui.wm

import com.gq.sy.R
import com.hjq.toast.ToastUtils

internal fun WmWorkspaceActivity.showNeedVideoForProcess() {
    ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
}
