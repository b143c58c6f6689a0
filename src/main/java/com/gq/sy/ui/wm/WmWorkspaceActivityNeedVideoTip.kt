/*
 * Shows a toast telling the user to add a video before processing.
 */
package com.gq.sy.ui.wm

import com.gq.sy.R
import com.hjq.toast.ToastUtils

/** 提示处理前需要先添加视频。 */
internal fun WmWorkspaceActivity.showNeedVideoForProcessToast() {
    ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
}
