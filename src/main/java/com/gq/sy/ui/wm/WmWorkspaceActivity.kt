package com.gq.sy.ui.wm

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.bean.resolvedLnkimp
import com.gq.sy.bean.wm.WmBatchUploadVisibility
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.hjq.toast.ToastUtils
import java.util.ArrayDeque
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    companion object {
        const val EXTRA_WM_PROCESS_TYPE = "wmProcessType"
    }

    private val items = ArrayList<WmWorkspaceItem>()
    private var wmProcessType: String = "VIDEO_LOGO_ERASE"
    /** true = 底栏「原视频」，false = 「处理后」(apply 成功) */
    private var workspaceViewingOriginal = true
    /** 是否已进入过处理流程 */
    internal var hasEnteredProcessedTabFlow = false
    /** true 表示异步处理界面仍应显示 */
    internal var workspaceAsyncUiVisible = false
    /** true 表示已有处理任务在进行（处理中互斥标记） */
    internal var viapiJobRunning = false
    /** VIAPI 轮询协程 */
    internal var wmPollJob: Job? = null
    /** 当前异步任务号 */
    private var wmActiveTaskNo: String? = null
    internal var wmQuotaSnapshot: WmQuotaPayload? = null

    private var asyncThumbLoadedForUrl: String? = null
    private var batchSubtitleRegionIndex = 0
    private var batchSubtitleRegionTotal = 0
    private var currentPlayingId: Long? = null
    private var currentWorkspaceVideoUrl: String? = null
    private var lastBillableDurationSec: Int? = null
    private lateinit var listAdapter: WmWorkspaceFileAdapter
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private var pendingSingleProcessItem: WmWorkspaceItem? = null
    private var pendingThumbLoadedForUrl: String? = null
    private var processedVideoUrl: String? = null
    private var sessionPaidExportEntitled = false
    private var suppressNonMemberProcessedAutoResume = false
    private var workspace5sPreviewArmed = false
    private var workspacePreviewArmedAtMs = 0L
    private var workspacePreviewTickRunning = false
    private var workspaceVideoNaturalH = 0
    private var workspaceVideoNaturalW = 0

    private val batchRunnerListener = object : WmWorkspaceBatchRunner.Listener {
        override fun onProcessingPreview(item: WmWorkspaceItem, gradientColorHex: String) {
            // Only reacts when the item is the video currently loaded in the player.
            if (item.publicUrl == currentWorkspaceVideoUrl) {
                binding.workspaceVideoPlayer.pause()
                updateListChrome()
            }
        }

        override fun onProcessingProgress(item: WmWorkspaceItem, progress: Int?, status: String?) {
            if (item.publicUrl == currentWorkspaceVideoUrl) {
                updateListChrome()
            }
        }

        override fun onResult(
            item: WmWorkspaceItem,
            status: String?,
            resultUrl: String?,
            errMessage: String?,
        ) {
            // The UI refresh is posted to the main thread, whatever thread delivers the result.
            lifecycleScope.launch(Dispatchers.Main) {
                applyWorkspaceTabStyles()
                updatePlayerSectionVisibility()
                updateProcessModeTabLabel()
                updateWorkspacePrimaryActionButton()
                updateListChrome()
                updatePendingProcessOverlay()
            }
        }
    }

    /** 5 秒预览计时：到时暂停播放并停止计时 */
    private val workspacePreviewTickRunnable = Runnable {
        // The flag is checked because the ticker may still run after the preview was disarmed.
        // uptimeMillis does not advance during deep sleep.
        if (workspace5sPreviewArmed &&
            SystemClock.uptimeMillis() - workspacePreviewArmedAtMs >= 5_000L
        ) {
            workspace5sPreviewArmed = false
            stopWorkspacePreviewTicker()
            binding.workspaceVideoPlayer.pause()
        }
    }

    /** 播放器容器尺寸变化时重新计算高度 */
    private val workspaceHostLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustWorkspacePlayerHostHeight() }

    /**
     * Insertion order follows the order in which items were queued for region selection.
     */
    private val pendingBatchSubtitleRegions: MutableMap<Long, WmSubtitleRegion> = LinkedHashMap()
    private val pendingBatchInpaintMasks: MutableMap<Long, List<WmInpaintMask>> = LinkedHashMap()

    private val ghostcutRegionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // Cancelling the region picker releases the lock taken by
                // beginWorkspaceProcessGuard, or later processing would be refused.
                endWorkspaceProcessGuard()
            }
        }

    private val subtitleRegionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // Cancelling drops all collected per-item regions and releases the lock through
                // cancelBatchProcessUi.
                cancelBatchSubtitleRegionFlow()
            }
        }

    /** 按视频宽高比调整播放器容器高度，限制在 198dp 与屏高 55% 之间。 */
    private fun adjustWorkspacePlayerHostHeight() {
        val host = binding.flWorkspacePlayerHost
        val width = host.width
        // The host has no width before its first layout. The layout-change listener calls this
        // again once it has one.
        if (width <= 0) return
        val displayMetrics = resources.displayMetrics
        val maxHeight = (displayMetrics.heightPixels * 0.55f).toInt()
        val minHeight = (198 * displayMetrics.density).toInt()
        // Example: a 1080×1920 source in a 1080 px wide host gives 1920 px. With a 2400 px screen
        // the cap is 1320, so 1320 is used. Without a known size it falls back to 16:9, so 1080 px
        // gives 607.
        val targetHeight = if (workspaceVideoNaturalW > 0 && workspaceVideoNaturalH > 0) {
            (workspaceVideoNaturalH.toFloat() / workspaceVideoNaturalW * width).toInt()
        } else {
            (width * 9.0f / 16.0f).toInt()
        }
        val height = targetHeight.coerceIn(minHeight, maxHeight)
        val layoutParams = host.layoutParams
        // Only reassigns the params when the height changes. Setting them requests a layout, which
        // fires the layout-change listener and calls this method again.
        if (layoutParams.height != height) {
            layoutParams.height = height
            host.layoutParams = layoutParams
        }
    }

    private fun applyBatchLinkPanelVisibility() {
        // The two controls follow different inputs. One follows the quota snapshot, the other
        // follows the data-dictionary flags.
        val linkAllowed = WmBatchUploadVisibility.shouldShow(wmQuotaSnapshot)
        val batchFeature = resolvedLnkimp(appInfo.dataDictionary) ||
            resolvedBatchlink(appInfo.dataDictionary)
        binding.btnWorkspacePanelBatch.visibility = if (linkAllowed) View.VISIBLE else View.GONE
        binding.tvWorkspacePanelLink.visibility = if (batchFeature) View.VISIBLE else View.GONE
    }

    private fun applyBatchRunnerRunningUi() {
        // The batch runner owns processing now. The single-task flag is held, and any single-task
        // poll and task number are dropped.
        viapiJobRunning = true
        hasEnteredProcessedTabFlow = true
        workspaceViewingOriginal = false
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        workspaceAsyncUiVisible = false
        refreshAsyncOverlayVisibility()
        cancelWmPolling()
        wmActiveTaskNo = null
        showBatchProcessModal(processing = true)
        updateWorkspacePrimaryActionButton()
    }

    private suspend fun applyLinkAfterClear(newItem: WmWorkspaceItem) {
        // Stored items are cleared off the main thread before the list is replaced with the single
        // new item.
        withContext(Dispatchers.IO) {
            WmWorkspaceStore.clearAll(this@WmWorkspaceActivity)
        }
        withContext(Dispatchers.Main) { applyNewItems(listOf(newItem)) }
    }

    /**
     * 替换列表内容，触发 Adapter 刷新，并回到原视频 Tab。
     */
    private fun applyNewItems(newList: List<WmWorkspaceItem>) {
        // Resets all processing state first, so a poll or an overlay from the previous list cannot
        // act on the new one.
        processedVideoUrl = null
        hasEnteredProcessedTabFlow = false
        viapiJobRunning = false
        suppressNonMemberProcessedAutoResume = false
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE

        items.clear()
        items.addAll(newList)
        listAdapter.notifyDataSetChanged()

        updateListChrome()
        // Switches back to the original tab before styling and playback, because both read this
        // flag.
        workspaceViewingOriginal = true
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
    }

    /** 处理成功后：播放成品、写入处理记录、刷新配额。 */
    private fun applyProcessedUrlSuccess(
        out: String,
        inputUrl: String,
        sourceIdFromResponse: Long? = null,
    ) {
        val tracker = WmEventTracker
        tracker.result(
            "工作台",
            "处理成功",
            tracker.processTypeMode(
                wmProcessType,
                "sourceId=${sourceIdFromResponse ?: currentPlayingId}",
            ),
        )
        suppressNonMemberProcessedAutoResume = false
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        viapiJobRunning = false
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        val resultUrl = out.trim()
        val sourceUrl = inputUrl.trim()
        // A result identical to the source only triggers a warning. It is still played and
        // recorded.
        if (resultUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        processedVideoUrl = resultUrl
        hasEnteredProcessedTabFlow = true
        updateProcessModeTabLabel()
        updateWorkspacePrimaryActionButton()
        workspaceViewingOriginal = false
        applyWorkspaceTabStyles()
        updatePlayerSectionVisibility()
        play(resultUrl)
        // Records both the response source id and the currently playing id. The event above
        // prefers the response id.
        insertWmProcessedRecord(resultUrl, sourceUrl, currentPlayingId, sourceIdFromResponse)
        refreshWmQuotaSnapshot()
    }

    private fun applyWorkspaceInitialPlayback() {
        // An empty list leaves nothing selected and releases the player.
        if (items.isEmpty()) {
            currentPlayingId = null
            clearPlayerToIdle()
            return
        }
        val first = items[0]
        currentPlayingId = first.id
        listAdapter.selectedPlayingId = first.id
        listAdapter.notifyDataSetChanged()
        play(first.publicUrl)
    }

    /** 刷新底栏 原视频 / 处理后 Tab 的文字样式与相关遮罩。 */
    private fun applyWorkspaceTabStyles() {
        val onOriginal = workspaceViewingOriginal
        syncWorkspacePlayerDragSeek()
        // 文字：选中深色，未选灰色
        binding.tvWorkspaceTabOriginal.setTextColor(
            if (onOriginal) Color.parseColor("#111111") else Color.parseColor("#8E8E93"),
        )
        binding.tvWorkspaceTabOriginal.setTypeface(null, if (onOriginal) Typeface.BOLD else Typeface.NORMAL)
        binding.tvWorkspaceTabProcessed.setTextColor(
            if (!onOriginal) Color.parseColor("#111111") else Color.parseColor("#8E8E93"),
        )
        binding.tvWorkspaceTabProcessed.setTypeface(null, if (!onOriginal) Typeface.BOLD else Typeface.NORMAL)
        updatePendingProcessOverlay()
        refreshAsyncOverlayVisibility()
    }

    private fun armWorkspace5sPreview() {
        workspace5sPreviewArmed = true
        workspacePreviewArmedAtMs = SystemClock.uptimeMillis()
    }

    private suspend fun awaitClearCurrentListConfirm(): Boolean {
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                val dlg = WmClearListConfirmDialogFragment.show(supportFragmentManager) { play ->
                    if (cont.isActive) cont.resume(play)
                }
                // If the waiting coroutine is cancelled, the dialog is closed too. runCatching
                // covers a dialog that is already gone or a state that is already saved.
                cont.invokeOnCancellation {
                    runCatching { dlg.dismissAllowingStateLoss() }
                }
            }
        }
    }

    /**
     * 加锁：统一校验当前是否存在处理中任务，并在进入时立即加锁，避免并发起多个任务。
     * @return true 表示可继续起组，且互斥锁已由本次调用成功加锁。
     */
    private fun beginWorkspaceProcessGuard(): Boolean {
        // Checks both the single-task flag and the batch runner, then takes the lock at once, so a
        // second tap before any task starts is rejected with a toast.
        if (viapiJobRunning || WmWorkspaceBatchRunner.isActive()) {
            ToastUtils.show(getString(R.string.wm_workspace_processing_active))
            return false
        }
        viapiJobRunning = true
        return true
    }

    /** 按处理类型生成蒙版；未指定区域时使用底部默认区域。 */
    private fun buildGhostcutMasks(region: WmSubtitleRegion?): List<WmInpaintMask> {
        // Moving-object erase sends no masks. Subtitle erase uses OCR-only removal, and other
        // types remove the whole region.
        if (wmProcessType == "VIDEO_MOVING_ERASE") {
            return emptyList()
        }
        val mode = if (wmProcessType == "VIDEO_SUBTITLE_ERASE") "remove_only_ocr" else "remove"
        // A null region falls back to the default bottom area.
        return listOf(WmInpaintMask.fromRegion(region ?: WmSubtitleRegion.DEFAULT_BOTTOM, mode))
    }

    private fun cancelBatchProcessUi() {
        binding.flWorkspaceBatchModal.visibility = View.GONE
        endWorkspaceProcessGuard()
    }

    private fun cancelBatchSubtitleRegionFlow() {
        clearBatchSubtitleRegionState()
        cancelBatchProcessUi()
    }

    private fun cancelWmPolling() {
        wmPollJob?.cancel()
        wmPollJob = null
    }

    private fun clearBatchSubtitleRegionState() {
        pendingBatchSubtitleQueue = null
        pendingBatchSubtitleCurrentItem = null
        pendingBatchSubtitleItemsForRunner = null
        pendingBatchSubtitleRegions.clear()
        batchSubtitleRegionIndex = 0
        batchSubtitleRegionTotal = 0
    }

    private fun clearPlayerToIdle() {
        stopWorkspacePreviewTicker()
        workspace5sPreviewArmed = false
        suppressNonMemberProcessedAutoResume = false
        currentWorkspaceVideoUrl = null
        pendingThumbLoadedForUrl = null
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        // A release failure is swallowed, so the idle state above is still fully applied.
        try {
            binding.workspaceVideoPlayer.release()
        } catch (_: Exception) {
            // 释放失败时忽略
        }
    }

    /** 将批量处理中失败的条目标记为 FAILED 并刷新该行。 */
    private fun commitBatchItemFailed(item: WmWorkspaceItem) {
        // Matches by id, not by reference, because entries are replaced with copies. An item no
        // longer in the list is ignored.
        val index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            items[index] = items[index].copy(status = "FAILED")
            listAdapter.notifyItemChanged(index)
        }
    }
}
