/*
 * Starts batch processing for the workspace. A quota check gates the run. Only items without a
 * processed URL go on, either to the subtitle-region flow or to WmWorkspaceBatchRunner, and both
 * paths start on the main thread.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 校验额度后，对列表中尚未处理的视频开始批量处理。 */
internal suspend fun WmWorkspaceActivity.generateWorkspaceProcess() {
    try {
        val ok = WmQuotaGate.ensureWorkspaceProcess(this, wmProcessType, items)
        if (!ok) {
            endWorkspaceProcessGuard()
            return
        }
        markSessionExportEntitledAfterQuotaOk()
        // Already-processed items are skipped; for example, three items with one processed URL
        // leave two pending.
        val pending = items.filter { it.processedVideoUrl.isNullOrBlank() }
        if (pending.isNotEmpty()) {
            if (needsEraseRegionPick()) {
                withContext(Dispatchers.Main) { startBatchSubtitleRegionFlow(pending) }
                return
            }
            withContext(Dispatchers.Main) {
                showBatchProcessModal(true)
                applyBatchRunnerRunningUi()
                WmWorkspaceBatchRunner.start(wmProcessType, pending)
            }
        } else {
            withContext(Dispatchers.Main) {
                ToastUtils.show("当前列表中的视频均已处理完成")
                endWorkspaceProcessGuard()
            }
        }
    } catch (e: Exception) {
        // Any exception cancels the subtitle-region flow on the main thread, then shows a retry
        // toast.
        withContext(Dispatchers.Main) {
            cancelBatchSubtitleRegionFlow()
            ToastUtils.show("批量处理异常，请稍后重试")
        }
    }
}
