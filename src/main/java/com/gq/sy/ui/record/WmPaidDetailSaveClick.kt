/*
 * Handles a tap on the record detail save button. It tracks the tap, then runs in the activity's
 * lifecycle coroutine. There it checks the export gate, gets the processed image or video URL, and
 * saves it once storage permission is granted. The image flag chooses the tracked label, the URL
 * source and the saving method.
 */
package com.gq.sy.ui.record

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.utils.DownloadUtil
import com.common.frame.utils.FileUtil
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmRecordExportUrls
import com.gq.sy.manager.PermissionManager
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch

internal class WmPaidDetailSaveClick(
    private val image: Boolean,
    private val activity: RecordActivity,
    private val bean: ParseBean,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // This is tracked before the gate, so taps that are refused or still processing are
        // counted as well.
        WmEventTracker.clickRecordSave(if (image) "图片" else "视频")
        activity.lifecycleScope.launch {
            // When the gate returns false, this handler does nothing more.
            if (!activity.ensureWmTopExportAllowed()) return@launch
            if (image) {
                val url = WmRecordExportUrls.exportProcessedImageUrl(bean)
                // A null or blank URL gets the export-processing toast and nothing is saved, so
                // storage permission is never requested for it.
                if (url.isNullOrBlank()) {
                    ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                WmEventTracker.click("记录详情", "保存图片")
                PermissionManager.requireStorePermission("保存图片") {
                    // Images are saved through FileUtil, and this handler shows no result toast,
                    // unlike the video branch.
                    FileUtil.saveImgToLocal(url)
                }
            } else {
                val url = WmRecordExportUrls.exportProcessedVideoUrl(bean)
                if (url.isNullOrBlank()) {
                    ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                WmEventTracker.click("记录详情", "保存视频")
                PermissionManager.requireStorePermission("保存视频") {
                    DownloadUtil.downloadFile(url) { ok ->
                        activity.runOnUiThread {
                            ToastUtils.show(if (ok) "保存成功" else "保存失败")
                        }
                    }
                }
            }
        }
    }
}
