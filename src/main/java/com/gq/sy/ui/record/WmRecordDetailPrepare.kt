/*
 * Prepares the activity for one record on the detail screen. It resolves the seed record, fetches
 * quota on the IO dispatcher, and stores the record and its free-trial flags on the activity. Then
 * it applies the chrome, logs the page entry and binds the fragments. The restriction flag must be
 * set before the page-entry event, which reads it.
 */
package com.gq.sy.ui.record

import android.view.WindowManager
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.bean.wm.WmRecordProcessStatus
import com.gq.sy.bean.wm.WmRecordProcessStatusKind
import com.gq.sy.bean.wm.resolveWmRecordForDetail
import com.gq.sy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WmRecordDetailPrepare(
    private val seed: ParseBean,
    private val activity: RecordActivity,
    private val image: Boolean,
) {

    suspend operator fun invoke() {
        var bean = seed.resolveWmRecordForDetail()
        // If the quota request fails, the result is null instead of an exception, and the
        // restriction check receives that null.
        val quota = withContext(Dispatchers.IO) { runCatching { NetManager.wmQuotaSuspend() }.getOrNull() }
        activity.wmRecordBean = bean
        activity.isFreeTrialRecord = WmRecordExportGate.isFreeTrialRecord(bean)
        activity.wmRecordDetailRestrictFreeTrial =
            WmRecordExportGate.shouldApplyFreeTrialDetailRestrictions(bean, quota)
        // FLAG_SECURE is only ever set here, never cleared, so a restricted record blocks
        // screenshots of this window.
        if (activity.wmRecordDetailRestrictFreeTrial) {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE,
            )
        }
        activity.applyWmPaidDetailChrome(bean, image)
        // The detail joins media type, restriction flag and processing state with "|", for example
        // "视频|freeTrial=false|processing=true". For images, processing is always false because of
        // the short-circuit.
        WmEventTracker.pageEnter("记录详情",
            "${if (image) "图片" else "视频"}|freeTrial=${activity.wmRecordDetailRestrictFreeTrial}|processing=${
                !image && WmRecordProcessStatus.resolve(
                    activity.resolveWmProcessStatus(
                        bean
                    ), false
                ) == WmRecordProcessStatusKind.PROCESSING
            }"
        )
        activity.bindWmDetailFragmentsUi(bean)
    }
}
