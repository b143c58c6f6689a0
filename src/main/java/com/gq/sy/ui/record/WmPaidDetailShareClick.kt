/*
 * Handles a tap on the record detail share button in the same way as the save handler. It tracks
 * the tap, passes the export gate inside the activity's lifecycle coroutine, and gets the
 * processed image or video URL for the image flag. It then passes that URL to ShareUtil.
 */
package com.gq.sy.ui.record

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmRecordExportUrls
import com.gq.sy.util.ShareUtil
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.launch

internal class WmPaidDetailShareClick(
    private val image: Boolean,
    private val activity: RecordActivity,
    private val bean: ParseBean,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // This event fires on every tap, while the detailed event below fires only after the gate
        // passes.
        WmEventTracker.clickRecordShare(if (image) "图片" else "视频")
        activity.lifecycleScope.launch {
            if (!activity.ensureWmTopExportAllowed()) return@launch
            WmEventTracker.click(
                "记录详情",
                "分享",
                if (image) "图片" else "视频",
            )
            if (image) {
                val url = WmRecordExportUrls.exportProcessedImageUrl(bean)
                // A null or blank URL gets the export-processing toast instead of a share.
                if (url.isNullOrBlank()) {
                    ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                ShareUtil.shareImage(url)
            } else {
                val url = WmRecordExportUrls.exportProcessedVideoUrl(bean)
                if (url.isNullOrBlank()) {
                    ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                ShareUtil.shareVideo(url)
            }
        }
    }
}
