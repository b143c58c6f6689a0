/*
 * Handles a processing-type pick for single-video upload: it stores and tracks the type, refreshes
 * the tab label, then branches on whether the workspace list already holds videos.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmEventTracker

/** 选择处理类型后分流单视频流程：空列表直接选视频上传，非空先经 showReplaceThen 处理。 */
internal class SingleUploadPickListener(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        activity.wmProcessType = picked
        WmEventTracker.clickTypedWatermarkUpload("\u5de5\u4f5c\u53f0", picked)
        activity.updateProcessModeTabLabel()
        // An empty list goes straight to picking; otherwise the SINGLE action goes through
        // showReplaceThen.
        if (activity.items.isEmpty()) {
            activity.launchSinglePickAndUpload()
        } else {
            activity.showReplaceThen(WmWorkspaceActivity.WorkspacePanelAction.SINGLE)
        }
    }
}
