package com.gq.sy.ui.wm

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.common.frame.base.BaseActivity
import com.common.frame.bean.ResponseThrowable
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.WmProcessTypeLabels
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.hjq.toast.ToastUtils
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private val subtitleRegionLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleRegionPickerResult(result.resultCode, result.data, ghostcut = false)
    }

    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    private val pendingBatchSubtitleRegions = linkedMapOf<Long, WmSubtitleRegion>()
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private var batchSubtitleRegionTotal = 0
    private var batchSubtitleRegionIndex = 0

    private var lastBillableDurationSec: Int? = null
    private var wmProcessType: String = "VIDEO_LOGO_ERASE"

    private var workspacePreviewTickRunning = false
    private val workspacePreviewTickRunnable: Runnable = WorkspacePlayerChromeTask(this, 0)

    /** 批量字幕/去字流程 */
    private fun startBatchSubtitleRegionFlow(pending: List<WmWorkspaceItem>) {
        val deduped = linkedSetOf<Long>()
        // The set keeps the first item for each source key, in the order given, so a video picked
        // twice gets only one region prompt.
        val unique = pending.filter { deduped.add(workspaceItemSourceKey(it)) }
        if (unique.size < pending.size) {
            ToastUtils.show(getString(R.string.wm_workspace_batch_skip_duplicate))
        }
        // Nothing is left to prompt for, so the process guard is released here because no picker
        // will be launched to release it later.
        if (unique.isEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        pendingBatchSubtitleRegions.clear()
        pendingBatchSubtitleItemsForRunner = pending
        // The total and index count unique items only, so progress reads like "1/3" even when five
        // items came in with two duplicates.
        batchSubtitleRegionTotal = unique.size
        batchSubtitleRegionIndex = 0
        pendingBatchSubtitleQueue = ArrayDeque(unique)
        launchNextBatchSubtitleRegion()
    }

    /** 读取时长、创建异步任务或走旧版同步处理 */
    private suspend fun startSingleItemProcess(
        item: WmWorkspaceItem,
        subtitleRegion: WmSubtitleRegion?,
        inpaintMasks: List<WmInpaintMask>? = null
    ) {
        val url = item.publicUrl.trim()
        if (url.isEmpty()) {
            withContext(Dispatchers.Main) { this@WmWorkspaceActivity.reportMissingPublicUrl() }
            return
        }
        val videoMaterialId = (item.sourceId ?: item.id)
        withContext(Dispatchers.Main) { markSingleItemStarted() }
        try {
            val duration = readVideoDurationSec(url)
            // A missing or non-positive duration is stored as null, but the raw value is still
            // passed on to task creation below.
            lastBillableDurationSec = if (duration != null && duration > 0) duration else null
            var processingVideoId: String? = null
            val taskNo = withContext(Dispatchers.IO) {
                createTaskFromWorkspaceAsync(
                    videoMaterialId = videoMaterialId,
                    publicUrl = url,
                    videoDurationSec = duration,
                    subtitleRegion = subtitleRegion,
                    inpaintMasks = inpaintMasks
                ) { processingVideoId = it }
            }
            // A non-null task number means an async task was created, so the legacy sync path is
            // skipped.
            if (taskNo != null) {
                WmEventTracker.process("\u5de5\u4f5c\u53f0", "\u521b\u5efa\u5f02\u6b65\u4efb\u52a1", "taskNo=$taskNo")
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.showTaskCreated(taskNo, url, videoMaterialId)
                }
                return
            }
            // This type has no legacy sync, so the video id reported through the creation callback
            // is handed on instead, and it may be null.
            if (!WmProcessTypeLabels.supportsLegacySourceProcessSync(wmProcessType)) {
                withContext(Dispatchers.Main) { ensureLegacySourceSync(processingVideoId) }
                return
            }
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.prepareRegionForProcess()
            }
            val data = withContext(Dispatchers.IO) {
                loadSourceProcessData(videoMaterialId, duration, subtitleRegion)
            }
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.applySourceProcessData(data, url)
            }
        } catch (e: ResponseThrowable) {
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.showProcessError(e.errMsg, e)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.showUnexpectedError(e)
            }
        }
    }

    private fun startWorkspacePreviewTicker() {
        // Stopping first ensures repeated starts never leave two pending ticks.
        stopWorkspacePreviewTicker()
        workspacePreviewTickRunning = true
        binding.previewView.postDelayed(workspacePreviewTickRunnable, 400L)
    }

    private fun stopWorkspacePreviewTicker() {
        workspacePreviewTickRunning = false
        binding.previewView.removeCallbacks(workspacePreviewTickRunnable)
    }

    private fun syncBatchUiFromRunner() {
        if (WmWorkspaceBatchRunner.isActive()) {
            applyBatchRunnerRunningUi()
        }
    }
}
