/*
 * Wraps the save-processed-video button as a no-argument function: each call logs a click, asks
 * DownloadUtil to fetch the url, then reports success or failure through a tracker event and a
 * toast.
 */
package com.gq.sy.ui.wm

import com.common.frame.utils.DownloadUtil
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.hjq.toast.ToastUtils

/** 「保存处理后视频」的点击动作：上报埋点 + 触发下载。 */
internal class DownloadProcessedClickAction(
    private val url: String,
    private val activity: WmWorkspaceActivity,
) : () -> Unit {
    override fun invoke() {
        WmEventTracker.click("工作台", "保存处理后视频")
        DownloadUtil.downloadFile(url) { success ->
            activity.runOnUiThread {
                if (success) {
                    WmEventTracker.result("工作台", "保存处理后视频成功")
                    ToastUtils.show(activity.getString(R.string.wm_workspace_download_save_ok))
                } else {
                    WmEventTracker.result("工作台", "保存处理后视频失败")
                    ToastUtils.show(activity.getString(R.string.wm_workspace_download_save_fail))
                }
            }
        }
    }
}
