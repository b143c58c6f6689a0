/*
 * Lets the user load one or more videos by single upload, batch upload or link import, pick an
 * erase type, start server-side processing, then play or download the result. The shared `items`
 * list backs the adapter and is replaced as a whole by uploads and imports, and `currentPlayingId`
 * picks the entry the player shows. One item goes through an optional region picker, then
 * startSingleItemProcess creates an async task that pollWmTaskUntilTerminal waits on. Several
 * items go to WmWorkspaceBatchRunner, whose listener writes results back into rows.
 * viapiJobRunning serves as a one-job lock, and most overlays and buttons are recomputed from
 * these flags.
 */
package com.gq.sy.ui.wm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.text.format.Formatter
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.frame.base.BaseActivity
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.bean.resolvedLnkimp
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmBatchNo
import com.gq.sy.bean.wm.WmBatchUploadVisibility
import com.gq.sy.bean.wm.WmEntitlementHelper
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.WmLinkImportSupport
import com.gq.sy.bean.wm.WmProcessTypeLabels
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmSourceProcessData
import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmTaskStatusPoller
import com.gq.sy.bean.wm.WmVideoDurationUtil
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.inpaintMasksFromIntent
import com.gq.sy.bean.wm.toWorkspaceItem
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isMember
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.gq.sy.db.AppDatabase
import com.gq.sy.http.NetManager
import com.gq.sy.manager.PermissionManager
import com.gq.sy.manager.PictureManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.util.WmVideoThumbUtil
import com.gq.sy.util.WmVideoUploadConstraints
import com.gq.sy.widget.EmptyVideoPlayer
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.io.File
import java.util.ArrayDeque
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 视频去水印工作台，分单个处理与批量处理两个面板。
 */
@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    /**
     * initData reads the same key as a literal string, so changing this constant alone does not
     * change what is read from the Intent.
     */
    companion object {
        const val EXTRA_WM_PROCESS_TYPE = "wmProcessType"
    }

    /**
     * The adapter receives this same list in initView, so every change here must be followed by a
     * notify call on listAdapter. Rows are matched by id for selection and updates, and by
     * workspaceItemSourceKey for batch maps, poll snapshots and local records.
     */
    val items = ArrayList<WmWorkspaceItem>()
    /** 处理类型。 */
    var wmProcessType: String = "VIDEO_LOGO_ERASE"
    /** true = 底栏「原视频」，false = 「处理后」(apply 成功) */
    var workspaceViewingOriginal = true
    /** 是否已进入过处理流程 */
    internal var hasEnteredProcessedTabFlow = false
    /** true 表示异步处理界面仍应显示 */
    internal var workspaceAsyncUiVisible = false
    /** true 表示已有处理任务在进行（处理中互斥标记） */
    internal var viapiJobRunning = false
    /** VIAPI 轮询协程 */
    internal var wmPollJob: Job? = null
    /** 当前异步任务号 */
    var wmActiveTaskNo: String? = null
    /**
     * Last quota payload; it may be null. applyBatchLinkPanelVisibility and
     * hasWmProcessedPlaybackPrivilege pass it straight to helper objects.
     */
    internal var wmQuotaSnapshot: WmQuotaPayload? = null

    /**
     * URL whose frame was last requested for the async overlay. Together with a non-null cover
     * drawable, it stops loadWorkspaceAsyncThumbnailIfNeeded from decoding the same video again.
     * hideAsyncProcessUi clears it, so the next time the overlay is shown the frame loads again.
     */
    internal var asyncThumbLoadedForUrl: String? = null
    /**
     * Counters for the batch region flow, passed to the picker as position and total. The index is
     * pre-incremented for each launched picker, so the first picker shows 1.
     */
    private var batchSubtitleRegionIndex = 0
    private var batchSubtitleRegionTotal = 0
    /**
     * Holds item.id, not the source key. It is null when the list is empty or nothing is selected;
     * onWorkspaceGenerateClick and replayOriginalForCurrentSelection fall back to the first entry
     * in that case.
     */
    var currentPlayingId: Long? = null
    /**
     * Trimmed URL last passed to the player by play(). It is compared with processedVideoUrl to
     * tell whether the result or the original is on screen, and with the target to decide whether
     * the player must be released.
     */
    var currentWorkspaceVideoUrl: String? = null
    /**
     * Set at the start of each single-item process, and kept only when positive.
     * resolveVipRetentionContext prefers it over the player's own duration.
     */
    private var lastBillableDurationSec: Int? = null
    /**
     * Created in initView; anything that notifies it must run after that.
     */
    lateinit var listAdapter: WmWorkspaceFileAdapter
    /**
     * Batch region flow state: the item whose picker is open, the list handed to the runner, and
     * the items still waiting for a pick. A non-null current item is how handleRegionPickerResult
     * tells a batch result from a single one.
     */
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    /**
     * Item waiting for a single-process region pick. handleRegionPickerResult clears it on both
     * the cancel path and the OK path, so a late second result finds nothing and returns.
     */
    var pendingSingleProcessItem: WmWorkspaceItem? = null
    /**
     * Plays the same de-duplicating role as asyncThumbLoadedForUrl, but for the pending-process
     * overlay. It is reset when that overlay hides or the player is cleared.
     */
    private var pendingThumbLoadedForUrl: String? = null
    /**
     * Trimmed result URL for the current selection. A non-blank value switches the primary button
     * to download, and makes a viewer without privilege subject to the 5 s preview.
     */
    var processedVideoUrl: String? = null
    /**
     * Set from hasWmProcessedPlaybackPrivilege, which also ORs this flag in. Once true it
     * therefore stays true for the life of this Activity instance.
     */
    private var sessionPaidExportEntitled = false
    /**
     * Set when a preview was stopped to ask for membership; onResume then keeps the player paused
     * on the cover and the play-full button instead of resuming. Fresh playback, rollback and
     * session resets clear it.
     */
    var suppressNonMemberProcessedAutoResume = false
    /** true：5s 试看进行中，结束时暂停并按需弹开通会员。 */
    var workspace5sPreviewArmed = false
    /**
     * Uptime at which the preview was armed; shouldDeferWorkspaceProcessedPreviewFinish measures
     * elapsed time from it. Uptime does not move with wall-clock changes.
     */
    private var workspacePreviewArmedAtMs = 0L
    /**
     * Checked first in workspacePreviewTick, so a tick that was already posted exits without
     * rescheduling once stopWorkspacePreviewTicker has run.
     */
    private var workspacePreviewTickRunning = false
    /**
     * Natural video height and width. Zero means unknown, and adjustWorkspacePlayerHostHeight then
     * falls back to 16:9.
     */
    internal var workspaceVideoNaturalH = 0
    internal var workspaceVideoNaturalW = 0

    /**
     * Kept in a field so the instance added to the runner in initView is the same one removed in
     * onDestroy.
     */
    private val batchRunnerListener = BatchRunnerListener()

    /** 批量运行器的回调：逐条结果、运行中、全部结束。 */
    private inner class BatchRunnerListener : WmWorkspaceBatchRunner.Listener {
        // A success with a null or blank URL is committed as a failure, so a row never ends up
        // SUCCEEDED without a result URL.
        override fun onItemFinished(sourceKey: Long, succeeded: Boolean, processedUrl: String?) {
            // The runner reports by source key; every list entry with that key gets the result.
            items.filter { workspaceItemSourceKey(it) == sourceKey }.forEach { item ->
                if (succeeded && !processedUrl.isNullOrBlank()) {
                    commitBatchItemSuccess(item, processedUrl)
                } else {
                    commitBatchItemFailed(item)
                }
            }
        }

        override fun onBatchRunning() {
            // Re-applies the running UI only while the runner still reports itself active.
            syncBatchUiFromRunner()
        }

        override fun onBatchComplete(anyFail: Boolean) {
            // Releases the lock and retitles the modal from the runner's allDone flag.
            markBatchProcessComplete(anyFail)
        }
    }

    /**
     * A single runnable instance, so removeCallbacks in stopWorkspacePreviewTicker finds what the
     * ticker posted.
     */
    private val workspacePreviewTickRunnable: Runnable = WorkspacePlayerChromeTask(this, 0)

    // Re-fits the player host height only when the width changed.
    private val workspaceHostLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                // Posting waits until the current layout pass is over before resizing, and only
                // width changes trigger it, so the height change this causes does not loop back
                // into another resize.
                binding.workspacePlayerHost.post { adjustWorkspacePlayerHostHeight() }
            }
        }

    /**
     * Per-source picks collected during the batch region flow, keyed by workspaceItemSourceKey.
     * finishBatchSubtitleRegionFlowAndStartRunner copies them to read-only maps before the state
     * is cleared.
     */
    private val pendingBatchSubtitleRegions: MutableMap<Long, WmSubtitleRegion> = LinkedHashMap()
    private val pendingBatchInpaintMasks: MutableMap<Long, List<WmInpaintMask>> = LinkedHashMap()

    /**
     * Registered while the Activity is being constructed, as the Activity Result API requires
     * before the Activity starts. Its result carries masks and is routed with ghostcut = true.
     */
    private val ghostcutRegionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ghostcutRegionResultHandler(this, result)
        }

    /**
     * Result of the non-ghostcut picker; it carries a subtitle region rather than masks.
     */
    private val subtitleRegionLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        handleRegionPickerResult(result.resultCode, result.data, ghostcut = false)
    }

    /** 按视频宽高比调整播放器容器高度，限制在 198dp 与屏高 55% 之间。 */
    fun adjustWorkspacePlayerHostHeight() {
        val host = binding.flWorkspacePlayerHost
        val width = host.width
        // A host that has not been laid out yet has width 0. The layout listener calls this again
        // once the width changes.
        if (width <= 0) return
        val displayMetrics = resources.displayMetrics
        val maxHeight = (displayMetrics.heightPixels * 0.55f).toInt()
        val minHeight = (198 * displayMetrics.density).toInt()
        // Example: a 1920x1080 video in a 1080 px host gives 1080 / 1920 * 1080 = 607 px. A
        // 1080x1920 portrait video gives 1920 px, which the 55% cap then reduces.
        val targetHeight = if (workspaceVideoNaturalW > 0 && workspaceVideoNaturalH > 0) {
            (workspaceVideoNaturalH.toFloat() / workspaceVideoNaturalW * width).toInt()
        } else {
            (width * 9.0f / 16.0f).toInt()
        }
        val height = targetHeight.coerceIn(minHeight, maxHeight)
        val layoutParams = host.layoutParams
        // layoutParams is only reassigned when the height really changes, so an unchanged size
        // requests no new layout.
        if (layoutParams.height != height) {
            layoutParams.height = height
            host.layoutParams = layoutParams
        }
    }

    internal fun applyBatchLinkPanelVisibility() {
        // The two entries have separate gates. The batch button follows the quota snapshot, and
        // the link entry shows when either dictionary flag is set.
        val linkAllowed = WmBatchUploadVisibility.shouldShow(wmQuotaSnapshot)
        val batchFeature = resolvedLnkimp(appInfo.dataDictionary) ||
            resolvedBatchlink(appInfo.dataDictionary)
        binding.btnWorkspacePanelBatch.visibility = if (linkAllowed) View.VISIBLE else View.GONE
        binding.tvWorkspacePanelLink.visibility = if (batchFeature) View.VISIBLE else View.GONE
    }

    internal fun applyBatchRunnerRunningUi() {
        // Takes the lock and moves to the processed tab. It is called when a batch starts and
        // again whenever the runner reports running, including from onResume.
        viapiJobRunning = true
        hasEnteredProcessedTabFlow = true
        workspaceViewingOriginal = false
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        workspaceAsyncUiVisible = false
        refreshAsyncOverlayVisibility()
        // A single-task poll left running could otherwise apply its result while the batch runs.
        cancelWmPolling()
        wmActiveTaskNo = null
        showBatchProcessModal(processing = true)
        updateWorkspacePrimaryActionButton()
    }

    private suspend fun applyLinkAfterClear(newItem: WmWorkspaceItem) {
        // The list lives only in this screen, so replacing it with the single new item clears it.
        withContext(Dispatchers.Main) { applyNewItems(listOf(newItem)) }
    }

    /**
     * 替换列表内容，触发 Adapter 刷新，并回到原视频 Tab。
     */
    private fun applyNewItems(newList: List<WmWorkspaceItem>) {
        // Every task, result and overlay of the previous list is dropped before the list changes,
        // so nothing left from the old selection can reach the new entries.
        processedVideoUrl = null
        hasEnteredProcessedTabFlow = false
        viapiJobRunning = false
        suppressNonMemberProcessedAutoResume = false
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE

        // clear plus addAll keeps the same list instance, which the adapter holds.
        items.clear()
        items.addAll(newList)
        listAdapter.notifyDataSetChanged()

        updateListChrome()
        workspaceViewingOriginal = true
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        // Selects and plays the first entry of the new list.
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
    }

    /** 处理成功后：播放成品、写入处理记录、刷新配额。 */
    internal fun applyProcessedUrlSuccess(
        out: String,
        inputUrl: String,
        sourceIdFromResponse: Long? = null,
    ) {
        val tracker = WmEventTracker
        // Called on the main thread. It releases the lock, plays the result on the processed tab,
        // stores a local record and refreshes the quota.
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
        // Both URLs are trimmed before the comparison. An identical result only shows a warning
        // and is still handled as a success.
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
        // The record's source id prefers the one in the response and falls back to the playing id.
        insertWmProcessedRecord(resultUrl, sourceUrl, currentPlayingId, sourceIdFromResponse)
        refreshWmQuotaSnapshot()
    }

    private fun applyWorkspaceInitialPlayback() {
        // An empty list releases the player instead of selecting anything.
        if (items.isEmpty()) {
            currentPlayingId = null
            clearPlayerToIdle()
            return
        }
        // Always selects index 0 and does not keep an earlier selection.
        val first = items[0]
        currentPlayingId = first.id
        listAdapter.selectedPlayingId = first.id
        listAdapter.notifyDataSetChanged()
        play(first.publicUrl)
    }

    /** 刷新底栏 原视频 / 处理后 Tab 的文字样式与相关遮罩。 */
    internal fun applyWorkspaceTabStyles() {
        val onOriginal = workspaceViewingOriginal
        // Drag-seek depends on the tab, so it is synced again on every restyle.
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
        // Both overlays read workspaceViewingOriginal. Callers set that flag first and then call
        // this method.
        updatePendingProcessOverlay()
        refreshAsyncOverlayVisibility()
    }

    private fun armWorkspace5sPreview() {
        // Only arms the preview and records the time. The ticker that enforces the limit is
        // started separately.
        workspace5sPreviewArmed = true
        workspacePreviewArmedAtMs = SystemClock.uptimeMillis()
    }

    private suspend fun awaitClearCurrentListConfirm(): Boolean {
        return withContext(Dispatchers.Main) {
            // Suspends until the dialog answers. The isActive check stops a resume after
            // cancellation, and cancelling the coroutine dismisses the dialog, with any error from
            // dismissing ignored.
            suspendCancellableCoroutine { cont ->
                val dlg = WmClearListConfirmDialogFragment.show(supportFragmentManager) { play ->
                    if (cont.isActive) cont.resume(play)
                }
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
        // The runner is referenced as a shared object, so its active flag is checked along with
        // this screen's own lock. Every caller that gets true must later release the lock through
        // endWorkspaceProcessGuard or a success or failure path.
        if (viapiJobRunning || WmWorkspaceBatchRunner.isActive) {
            ToastUtils.show(getString(R.string.wm_workspace_processing_active))
            return false
        }
        viapiJobRunning = true
        return true
    }

    /** 按处理类型生成蒙版；未指定区域时使用底部默认区域。 */
    private fun buildGhostcutMasks(region: WmSubtitleRegion?): List<WmInpaintMask> {
        // Moving erase sends no masks. Example: VIDEO_SUBTITLE_ERASE with no region gives one mask
        // over DEFAULT_BOTTOM with mode remove_only_ocr, and VIDEO_LOGO_ERASE gives one with mode
        // remove.
        if (wmProcessType == "VIDEO_MOVING_ERASE") {
            return emptyList()
        }
        val mode = if (wmProcessType == "VIDEO_SUBTITLE_ERASE") "remove_only_ocr" else "remove"
        return listOf(WmInpaintMask.fromRegion(region ?: WmSubtitleRegion.DEFAULT_BOTTOM, mode))
    }

    private fun cancelBatchProcessUi() {
        // Hides the modal and releases the lock that the batch took.
        binding.flWorkspaceBatchModal.visibility = View.GONE
        endWorkspaceProcessGuard()
    }

    internal fun cancelBatchSubtitleRegionFlow() {
        clearBatchSubtitleRegionState()
        cancelBatchProcessUi()
    }

    internal fun cancelWmPolling() {
        // Cancellation is cooperative, so pollWmTaskUntilTerminal stops at its next suspension
        // point. Callers clear wmActiveTaskNo themselves.
        wmPollJob?.cancel()
        wmPollJob = null
    }

    private fun clearBatchSubtitleRegionState() {
        // Resets the whole batch region flow. Callers that still need the collected picks must
        // copy them first.
        pendingBatchSubtitleQueue = null
        pendingBatchSubtitleCurrentItem = null
        pendingBatchSubtitleItemsForRunner = null
        pendingBatchSubtitleRegions.clear()
        pendingBatchInpaintMasks.clear()
        batchSubtitleRegionIndex = 0
        batchSubtitleRegionTotal = 0
    }

    internal fun clearPlayerToIdle() {
        // Stops the preview, polling and overlays, and releases the player. Used when the list
        // becomes empty.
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
        try {
            binding.workspaceVideoPlayer.release()
        } catch (_: Exception) {
            // 释放失败时忽略
        }
    }

    /** 将批量处理中失败的条目标记为 FAILED 并刷新该行。 */
    private fun commitBatchItemFailed(item: WmWorkspaceItem) {
        // Rows are found by id because they are replaced with copies, so an older item object
        // still maps to its row. A row deleted in the meantime is skipped.
        val index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            items[index] = items[index].copy(taskStatus = "FAILED")
            listAdapter.notifyItemChanged(index)
        }
    }

    fun commitBatchItemSuccess(item: WmWorkspaceItem, out: String) {
        // Both URLs are trimmed before the comparison. An identical result only warns, and the row
        // is still marked SUCCEEDED.
        val sourceUrl = item.publicUrl.trim()
        val resultUrl = out.trim()
        if (resultUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        val idx = items.indexOfFirst { it.id == item.id }
        if (idx >= 0) {
            items[idx] = items[idx].copy(processedVideoUrl = resultUrl, taskStatus = "SUCCEEDED")
            listAdapter.notifyItemChanged(idx)
        }
        // 非批量运行中：单条结果在此入库，正在播放该条时切到处理后视频
        if (!WmWorkspaceBatchRunner.isActive && !WmWorkspaceBatchRunner.allDone) {
            insertWmProcessedRecord(resultUrl, sourceUrl, item.id, item.sourceId ?: item.id)
            if (currentPlayingId == item.id) {
                suppressNonMemberProcessedAutoResume = false
                cancelWmPolling()
                wmActiveTaskNo = null
                hideAsyncProcessUi()
                processedVideoUrl = resultUrl
                updateProcessModeTabLabel()
                updateWorkspacePrimaryActionButton()
                workspaceViewingOriginal = false
                applyWorkspaceTabStyles()
                updatePlayerSectionVisibility()
                play(resultUrl)
                refreshWmQuotaSnapshot()
            }
            return
        }
        // During or after a batch run, no record is written here and playback does not switch;
        // only the quota refreshes.
        refreshWmQuotaSnapshot()
    }

    fun finishClickHandler(activity: WmWorkspaceActivity, view: View) {
        // The handlers below take the Activity and the clicked view as parameters and forward to
        // the Activity's own methods, some of them logging a click first.
        WmEventTracker.click("工作台", "返回")
        activity.finish()
    }

    fun panelSingleUploadClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelSingleUpload()
    }

    fun panelBatchUploadClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelBatchUpload()
    }

    fun panelLinkImportClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelLinkImport()
    }

    fun replayOriginalTabClickHandler(activity: WmWorkspaceActivity, view: View) {
        WmEventTracker.click("工作台", "Tab-原视频")
        activity.replayOriginalForCurrentSelection()
    }

    fun processSideTabClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onProcessSideTabClick()
    }

    fun workspaceGenerateClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceGenerateClick()
    }

    fun workspaceGenerateRetryClickHandler(activity: WmWorkspaceActivity, view: View) {
        // Retry runs the same generate path as the first attempt, with the same lock check.
        activity.onWorkspaceGenerateClick()
    }

    fun workspaceQueryTaskClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceQueryTaskClick()
    }

    fun batchQueryResultClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onBatchQueryResultClick()
    }

    fun workspaceDownloadProcessedClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceDownloadProcessedClick()
    }

    fun deleteSingleItemClickHandler(activity: WmWorkspaceActivity, view: View) {
        // Acts only when exactly one entry is listed. With zero or several entries, singleOrNull
        // gives null and nothing happens.
        val item = activity.items.singleOrNull() ?: return
        activity.deleteItem(item)
    }

    fun ghostcutRegionResultHandler(activity: WmWorkspaceActivity, result: ActivityResult) {
        // Routes the ghostcut picker result into the shared handler with ghostcut = true.
        activity.handleRegionPickerResult(result.resultCode, result.data, true)
    }

    fun deleteItem(item: WmWorkspaceItem) {
        WmEventTracker.click("工作台", "删除素材", "id=${item.id}")
        // The id is captured before the suspend call, so the row is looked up again afterwards
        // even if the list changed meanwhile.
        val localId = item.id
        lifecycleScope.launch {
            try {
                val r = viewModel.deleteSourceVideo(item.id)
                // A null result from the view model only changes the toast; the local cleanup
                // below still runs.
                if (r == null) {
                    ToastUtils.show(getString(R.string.str_net_request_error))
                } else {
                    ToastUtils.show("已删除")
                }
                // Local processed records are removed whatever the server returned; only a thrown
                // exception skips this step. They are stored under the item's source key.
                AppDatabase.instance.parseDao().deleteWmProcessedByWmSourceId(workspaceItemSourceKey(item))
                val idx = items.indexOfFirst { it.id == localId }
                if (idx >= 0) {
                    items.removeAt(idx)
                    // Playback state is cleared only when the deleted item was the one playing;
                    // the tab and the primary button then go back to the original as adding does.
                    if (currentPlayingId == localId) {
                        currentPlayingId = null
                        currentWorkspaceVideoUrl = null
                        processedVideoUrl = null
                        hasEnteredProcessedTabFlow = false
                        workspaceViewingOriginal = true
                        updateProcessModeTabLabel()
                        applyWorkspaceTabStyles()
                        applyWorkspaceInitialPlayback()
                        updateWorkspacePrimaryActionButton()
                    }
                    // The full list is notified because the removal shifts the positions of later
                    // rows.
                    listAdapter.notifyDataSetChanged()
                    updateListChrome()
                    updatePlayerSectionVisibility()
                }
                // A cancelled coroutine ends with no toast. Any other error only shows a toast and
                // leaves the row in place.
                refreshWmQuotaSnapshot()
            } catch (_: CancellationException) {
            } catch (throwable: Throwable) {
                ToastUtils.show("删除失败")
            }
        }
    }

    fun failProcessUiRollback() {
        // Releases the lock before rollbackProcessedTabUi, which replays the original through
        // play() and reads these flags.
        WmEventTracker.result("工作台", "处理失败回滚", WmEventTracker.processTypeMode(wmProcessType))
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        rollbackProcessedTabUi()
        refreshWmQuotaSnapshot()
    }

    fun endWorkspaceProcessGuard() {
        // Counterpart of beginWorkspaceProcessGuard. It runs on each path that took the lock but
        // will not start a task, so the generate button comes back.
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
    }

    private fun finishBatchSubtitleRegionFlowAndStartRunner() {
        // The picks are copied first because clearBatchSubtitleRegionState empties these maps.
        val runnerItems = pendingBatchSubtitleItemsForRunner
        val regions = pendingBatchSubtitleRegions.toMap()
        val inpaintMasks = pendingBatchInpaintMasks.toMap()
        clearBatchSubtitleRegionState()
        // When there is nothing to run, the lock is released instead of being left held.
        if (runnerItems.isNullOrEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        showBatchProcessModal(true)
        applyBatchRunnerRunningUi()
        WmWorkspaceBatchRunner.start(wmProcessType, runnerItems, regions, inpaintMasks)
    }

    fun finishWorkspacePreview5s(fromAutoCompletion: Boolean = false) {
        // An unarmed preview has nothing to end, so repeated calls are harmless.
        if (!workspace5sPreviewArmed) {
            return
        }
        // The pending overlay takes priority: the preview just pauses under it.
        if (shouldShowWorkspacePendingOverlay()) {
            stopWorkspacePreviewTicker()
            workspace5sPreviewArmed = false
            try {
                binding.workspaceVideoPlayer.onVideoPause()
            } catch (_: Exception) {
            }
            updatePendingProcessOverlay()
            return
        }
        // Only auto-completion can be deferred. The ticker passes false and therefore always
        // finishes.
        if (fromAutoCompletion && shouldDeferWorkspaceProcessedPreviewFinish()) {
            return
        }
        stopWorkspacePreviewTicker()
        workspace5sPreviewArmed = false
        try {
            binding.workspaceVideoPlayer.onVideoPause()
        } catch (_: Exception) {
        }
        // Without privilege the preview ends on the membership screen, and the suppress flag keeps
        // onResume from restarting playback.
        if (workspaceNonMemberProcessedPreviewEligible()) {
            suppressNonMemberProcessedAutoResume = true
            ToastUtils.show(getString(R.string.wm_trial_open_vip_for_full))
            openVipWithRetention()
            return
        }
        // With privilege, the cover and the play-full button replace the paused player.
        val url = currentWorkspaceVideoUrl
        binding.ivWorkspaceVideoCover.isVisible = true
        binding.btnWorkspacePlayFull.isVisible = true
        if (!url.isNullOrEmpty()) {
            loadWorkspaceCoverFrameFromUrl(url)
        }
    }

    private fun isPlayingProcessedOutput(): Boolean {
        // True only when a result exists and the player holds exactly that URL, both trimmed.
        val p = processedVideoUrl?.trim().orEmpty()
        val c = currentWorkspaceVideoUrl?.trim().orEmpty()
        return p.isNotEmpty() && c == p
    }

    fun handleRegionPickerResult(resultCode: Int, data: Intent?, ghostcut: Boolean) {
        // Cancelling ends the batch region flow, or releases the guard the single generate took.
        if (resultCode != RESULT_OK) {
            if (pendingBatchSubtitleCurrentItem != null) {
                cancelBatchSubtitleRegionFlow()
            } else {
                pendingSingleProcessItem = null
                endWorkspaceProcessGuard()
            }
            return
        }
        val batchItem = pendingBatchSubtitleCurrentItem
        if (batchItem != null) {
            pendingBatchSubtitleCurrentItem = null
            // The picker can ask to reuse one choice for every item. The queue is then dropped and
            // the runner starts at once.
            val applySame = data?.getBooleanExtra("applySameRegion", false) == true
            if (ghostcut) {
                val masks = data?.inpaintMasksFromIntent().orEmpty()
                if (applySame) {
                    val runnerItems = pendingBatchSubtitleItemsForRunner.orEmpty()
                    for (it in runnerItems) {
                        // Keys are source keys, so entries that share a source also share the
                        // masks.
                        pendingBatchInpaintMasks[workspaceItemSourceKey(it)] = masks
                    }
                    pendingBatchSubtitleQueue?.clear()
                    finishBatchSubtitleRegionFlowAndStartRunner()
                    return
                }
                pendingBatchInpaintMasks[workspaceItemSourceKey(batchItem)] = masks
            } else {
                val region = WmSubtitleRegion.fromIntent(data)
                if (applySame) {
                    val runnerItems = pendingBatchSubtitleItemsForRunner.orEmpty()
                    for (it in runnerItems) {
                        pendingBatchSubtitleRegions[workspaceItemSourceKey(it)] = region
                    }
                    pendingBatchSubtitleQueue?.clear()
                    finishBatchSubtitleRegionFlowAndStartRunner()
                    return
                }
                pendingBatchSubtitleRegions[workspaceItemSourceKey(batchItem)] = region
            }
            // With no reuse, one pick is stored and the next item's picker opens.
            launchNextBatchSubtitleRegion()
            return
        }
        // A result that arrives with no pending item is ignored.
        val item = pendingSingleProcessItem ?: return
        pendingSingleProcessItem = null
        lifecycleScope.launch {
            // Only one of masks or region is sent: masks for ghostcut, a subtitle region
            // otherwise. The task is created and polled like the no-region path.
            val masks = if (ghostcut) data?.inpaintMasksFromIntent() else null
            val region = if (!ghostcut) WmSubtitleRegion.fromIntent(data) else null
            startSingleItemProcess(item, region, masks)
        }
    }

    fun handleSourceProcessResponse(data: WmSourceProcessData?, inputUrl: String) {
        // Handles the legacy synchronous response. The lock is released first; an empty URL rolls
        // back to the original.
        viapiJobRunning = false
        binding.flWorkspacePlayerProcessingOverlay.isVisible = false
        val out = data?.processedVideoUrl?.trim().orEmpty()
        if (out.isEmpty()) {
            ToastUtils.show("处理失败")
            rollbackProcessedTabUi()
            return
        }
        applyProcessedUrlSuccess(out, inputUrl, data?.sourceId)
    }

    private fun hasWmProcessedPlaybackPrivilege(): Boolean =
        sessionPaidExportEntitled || isMember() ||
            WmEntitlementHelper.hasPremiumWmPlaybackAccess(wmQuotaSnapshot)

    private fun insertWmProcessedRecord(
        resultUrl: String,
        sourceUrl: String,
        playingSourceId: Long? = null,
        responseSourceId: Long? = null
    ) {
        // Example: source 42 gives record id wm_42, so the same source reuses one id. With no id
        // at all, a random UUID gives a new id each time.
        val sid = responseSourceId ?: playingSourceId
        val code = wmProcessType
        val title = WmProcessTypeLabels.recordTitle(this, code)
        val rid = if (sid != null) "wm_$sid" else "wm_${UUID.randomUUID()}"
        val bean = ParseBean(rid, null, null, resultUrl, title, sourceUrl, System.currentTimeMillis())
        bean.wmProcessStatus = "SUCCEEDED"
        // Runs on MyApp.appIoScope rather than this Activity's lifecycleScope.
        MyApp.appIoScope.launch {
            AppDatabase.instance.parseDao().insert(bean)
        }
    }

    fun hideAsyncProcessUi() {
        // Clears the thumbnail key as well, so the frame reloads the next time the overlay is
        // shown.
        workspaceAsyncUiVisible = false
        asyncThumbLoadedForUrl = null
        refreshAsyncOverlayVisibility()
    }

    fun hideWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.isVisible = false
    }

    fun formatWorkspaceDurationMs(totalMs: Long): String {
        // Example: 125_000 ms is 125 s, shown as 2:05. Minutes do not roll into hours, so
        // 3_723_000 ms shows 62:03, and negative input shows 0:00.
        val sec = (totalMs / 1000L).coerceAtLeast(0L)
        return "%d:%02d".format(sec / 60L, sec % 60L)
    }

    fun launchBatchPickAndUpload() {
        // Picks with no usable local path are dropped before upload, so the upload may get fewer
        // paths than were picked.
        PictureManager.selectVideo("批量选择视频", this, 9) { picked ->
            lifecycleScope.launch {
                uploadBatchFilesReplace(picked.mapNotNull { WmVideoUploadConstraints.localMediaPath(it) })
            }
        }
    }

    /** 依次为批量队列中下一个有效视频拉起区域选择；队列耗尽后启动批量处理。 */
    private fun launchNextBatchSubtitleRegion() {
        val queue = pendingBatchSubtitleQueue ?: return
        // Items with a blank URL are skipped without being counted, so the index only advances
        // when a picker really opens.
        while (queue.isNotEmpty()) {
            val item = queue.removeFirst()
            val url = item.publicUrl.trim()
            if (url.isNotEmpty()) {
                val index = ++batchSubtitleRegionIndex
                pendingBatchSubtitleCurrentItem = item
                launchRegionPicker(url, index, batchSubtitleRegionTotal)
                return
            }
        }
        // An empty queue starts the runner with whatever picks were collected.
        finishBatchSubtitleRegionFlowAndStartRunner()
    }

    internal fun launchRegionPicker(inputUrl: String, batchIndex: Int = 0, batchTotal: Int = 0) {
        // The effective model decides which picker opens. Index and total default to 0 for a
        // single item.
        if (WmApiModelHolder.isGhostcut()) {
            ghostcutRegionLauncher.launch(
                WmGhostcutRegionActivity.intentNew(this, inputUrl, wmProcessType, batchIndex, batchTotal),
            )
        } else {
            subtitleRegionLauncher.launch(
                WmSubtitleRegionActivity.intent(this, inputUrl, wmProcessType, batchIndex, batchTotal),
            )
        }
    }

    internal fun launchSinglePickAndUpload() {
        PictureManager.selectSingleVideo("选择视频", this) { picked ->
            onSingleVideoPicked(picked)
        }
    }

    /** 选中的本地视频替换当前列表上传。 */
    private fun onSingleVideoPicked(picked: LocalMedia) {
        // A pick with no local path is rejected with a toast and nothing is uploaded.
        val path = WmVideoUploadConstraints.localMediaPath(picked) ?: run {
            ToastUtils.show(getString(R.string.wm_upload_video_only))
            return
        }
        lifecycleScope.launch { uploadSingleFileReplace(File(path)) }
    }

    internal fun loadWorkspaceAsyncThumbnailIfNeeded() {
        // Only while the async overlay shows. The frame is decoded on IO and set back on Main, and
        // a null frame leaves the cover as it was.
        if (!workspaceAsyncUiVisible) return
        val url = resolveCurrentOriginalVideoUrl() ?: return
        if (asyncThumbLoadedForUrl == url && binding.ivWorkspaceVideoCover.drawable != null) return
        asyncThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(url) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    private fun loadWorkspaceCoverFrameFromUrl(url: String) {
        // A blank URL loads nothing.
        val target = url.trim()
        if (target.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(target) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    private fun loadWorkspacePendingThumbnailIfNeeded() {
        val url = resolveCurrentOriginalVideoUrl() ?: return
        // Skips the decode when this URL was already requested and the cover still holds a
        // drawable.
        if (pendingThumbLoadedForUrl == url && binding.ivWorkspaceVideoCover.drawable != null) return
        pendingThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(url) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    /** 取本地或远程视频的一帧作封面；失败为 null。在 IO 线程调用。 */
    private fun loadVideoFrameBitmap(url: String): Bitmap? = runCatching {
        // Remote URLs use the overload that takes a header map, here empty, and local paths use
        // the plain one. release runs in finally even when decoding throws, and runCatching turns
        // any error into null.
        val mmr = MediaMetadataRetriever()
        try {
            if (url.startsWith("http", ignoreCase = true)) mmr.setDataSource(url, HashMap()) else mmr.setDataSource(url)
            mmr.frameAtTime
        } finally {
            mmr.release()
        }
    }.getOrNull()

    internal fun markBatchProcessComplete(anyFail: Boolean) {
        // showBatchProcessModal keeps the modal visible and retitles it from runner.allDone, so
        // the results button stays reachable.
        viapiJobRunning = false
        showBatchProcessModal(false)
        updateWorkspacePrimaryActionButton()
        refreshWmQuotaSnapshot()
    }

    internal fun markSessionExportEntitledAfterQuotaOk() {
        // Reads the current privilege into the session latch.
        sessionPaidExportEntitled = hasWmProcessedPlaybackPrivilege()
    }

    internal fun needsEraseRegionPick(): Boolean {
        // Example: with ghostcut, logo and subtitle erase need a pick but moving erase does not.
        // With the other model, only subtitle and logo erase need one.
        if (WmApiModelHolder.isGhostcut()) {
            return wmProcessType != "VIDEO_MOVING_ERASE"
        }
        return wmProcessType == "VIDEO_SUBTITLE_ERASE" || wmProcessType == "VIDEO_LOGO_ERASE"
    }

    private fun onBatchQueryResultClick() {
        WmEventTracker.click("工作台", "批量-查看结果")
        val runner = WmWorkspaceBatchRunner
        // Until every item is done, only a hint is shown.
        if (!runner.allDone) {
            showAsyncQueryProcessingHint()
            return
        }
        binding.flWorkspaceBatchModal.visibility = View.GONE
        // The runner is reset so the next session starts without the finished results, then the
        // record tab opens and this screen closes.
        runner.resetForNewWorkspaceSession()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        navigateTo(MainActivity::class.java, "tabName" to "record")
        finish()
    }

    private fun onWorkspaceDownloadProcessedClick() {
        WmEventTracker.click("工作台", "下载处理后视频")
        // Checks run in order: a result must exist, no job may be running, the viewer needs
        // playback privilege, then storage permission.
        val url = processedVideoUrl?.trim().orEmpty()
        if (url.isEmpty()) return
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_record_export_processing))
            return
        }
        if (!hasWmProcessedPlaybackPrivilege()) {
            ToastUtils.show(getString(R.string.wm_trial_open_vip_for_download))
            openVipWithRetention()
            return
        }
        PermissionManager.requireStorePermission(getString(R.string.wm_workspace_download_full_video)) {
            // The action gets the trimmed URL that was read before the permission prompt.
            DownloadProcessedClickAction(url, this)()
        }
    }

    private fun onWorkspaceGenerateClick() {
        BDConvertReportUtil.reportRegisterVideoProcessNow()
        WmEventTracker.clickWorkspaceProcessNow(
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}"),
        )
        // Checked before the empty-list check, so a tap during a job only warns.
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_workspace_processing_active))
            return
        }
        if (items.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            return
        }
        if (currentPlayingId == null) {
            // Falls back to the first entry, so processing always has a selection.
            currentPlayingId = items[0].id
        }
        // The guard is taken before the quota check and the picker, so a second tap is refused
        // while they run. The effective model is fetched first, because the region pick and the
        // picker screen depend on it.
        if (!beginWorkspaceProcessGuard()) return
        // Shows the processing state at once, before the coroutine starts.
        updateWorkspacePrimaryActionButton()
        lifecycleScope.launch {
            WmApiModelHolder.prefetchWmEffectiveApiModelIfNeeded()
            // More than one item goes through the batch runner; a single item is processed alone.
            if (items.size > 1) generateWorkspaceProcess() else processWorkspaceGenerate()
        }
    }

    private fun onWorkspaceQueryTaskClick() {
        // The active task number goes into the event, or an empty string when there is none.
        WmEventTracker.click("工作台", "查询任务进度", wmActiveTaskNo ?: "")
        lifecycleScope.launch { queryWorkspaceTask() }
    }

    private fun openVipWithRetention() {
        // Passes the duration context when one is known, or null.
        WmVipNavigator.openVip(this, resolveVipRetentionContext())
    }

    private fun play(url: String, forceReload: Boolean = false) {
        val target = url.trim()
        // A blank URL is ignored, and player state is left untouched.
        if (target.isEmpty()) return
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.cardWorkspacePlayer.visibility = View.VISIBLE
        showWorkspacePlayerLoading()
        stopWorkspacePreviewTicker()
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        val processed = processedVideoUrl?.trim().orEmpty()
        // 非会员播放处理后视频时启用试看预览
        val processedPreview = !isMember() &&
            workspaceNonMemberProcessedPreviewEligible() &&
            processed.isNotEmpty() &&
            processed == target
        // A fresh preview clears any earlier suppression, then arms the 5 s limit. Every other URL
        // disarms it.
        if (processedPreview) {
            suppressNonMemberProcessedAutoResume = false
        }
        if (processedPreview) {
            armWorkspace5sPreview()
        } else {
            workspace5sPreviewArmed = false
        }
        val current = currentWorkspaceVideoUrl?.trim().orEmpty()
        val playerUrl = runCatching { binding.playerWorkspace.url.trim() }.getOrDefault("")
        // The player is released only on forceReload or when the target differs from the last URL
        // set or from the player's own URL; otherwise setUp runs on the existing player.
        if (forceReload ||
            (current.isNotEmpty() && current != target) ||
            (playerUrl.isNotEmpty() && playerUrl != target)
        ) {
            try {
                binding.playerWorkspace.release()
            } catch (_: Exception) {
            }
        }
        // Stored before setUp, so the overlay and button updates below see the new URL.
        currentWorkspaceVideoUrl = target
        val player: EmptyVideoPlayer = binding.playerWorkspace
        syncWorkspacePlayerDragSeek()
        player.isLooping = false
        player.setUp(target, false, null, "")
        player.startPlayLogic()
        updatePlayerSectionVisibility()
        updatePendingProcessOverlay()
        updateWorkspacePrimaryActionButton()
    }

    internal fun playFullWorkspaceVideo() {
        // Without privilege the full button only starts another 5 s preview of the result. If the
        // player holds something else, the result is played instead.
        if (workspaceNonMemberProcessedPreviewEligible()) {
            suppressNonMemberProcessedAutoResume = false
            val processed = processedVideoUrl?.trim().orEmpty()
            if (processed.isEmpty()) return
            val current = currentWorkspaceVideoUrl?.trim().orEmpty()
            val playerUrl = runCatching { binding.playerWorkspace.url.trim() }.getOrDefault("")
            if (current != processed && playerUrl != processed) {
                play(processed)
                return
            }
            binding.ivWorkspaceVideoCover.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            armWorkspace5sPreview()
            stopWorkspacePreviewTicker()
            try {
                binding.playerWorkspace.seekTo(0L)
            } catch (_: Exception) {
            }
            try {
                binding.playerWorkspace.startPlayLogic()
            } catch (_: Exception) {
            }
            binding.playerWorkspace.postDelayed(WorkspacePlayerChromeTask(this, 1), 400L)
            return
        }
        // With privilege, or when no result is being previewed, playback restarts from 0 with no
        // limit.
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        workspace5sPreviewArmed = false
        stopWorkspacePreviewTicker()
        try {
            binding.playerWorkspace.seekTo(0L)
        } catch (_: Exception) {
        }
        try {
            binding.playerWorkspace.startPlayLogic()
        } catch (_: Exception) {
        }
    }

    private fun onPanelBatchUpload() {
        WmEventTracker.click("工作台", "面板-批量上传")
        // The picked type is set before the file picker opens, so the quota check and the upload
        // both see it.
        WmProcessTypePickSheet.show(this, wmProcessType) { picked ->
            wmProcessType = picked
            updateProcessModeTabLabel()
            workspaceViewingOriginal = true
            launchBatchPickAndUpload()
        }
    }

    private fun onPanelLinkImport() {
        WmEventTracker.click("工作台", "面板-链接导入")
        // Same as the batch panel, but it opens the link dialog instead.
        WmProcessTypePickSheet.show(this, wmProcessType) { picked ->
            wmProcessType = picked
            updateProcessModeTabLabel()
            workspaceViewingOriginal = true
            showLinkImportDialog()
        }
    }

    private fun onPanelSingleUpload() {
        WmEventTracker.click("工作台", "面板-单文件上传")
        // Same as the batch panel, but for a single file.
        WmProcessTypePickSheet.show(this, wmProcessType) { picked ->
            wmProcessType = picked
            updateProcessModeTabLabel()
            workspaceViewingOriginal = true
            launchSinglePickAndUpload()
        }
    }

    private fun onProcessSideTabClick() {
        WmEventTracker.click(
            "工作台",
            "Tab-处理后",
            WmEventTracker.processTypeMode(wmProcessType),
        )
        // Once processing has started, this tab only shows the result. While a job runs it
        // switches styles without playing anything.
        if (hasEnteredProcessedTabFlow) {
            // 已进入处理后流程：直接播放处理后视频
            workspaceViewingOriginal = false
            applyWorkspaceTabStyles()
            if (!viapiJobRunning) {
                val u = processedVideoUrl
                if (!u.isNullOrBlank()) {
                    play(u)
                } else {
                    ToastUtils.show(getString(R.string.wm_workspace_processing_active))
                }
            }
            return
        }
        // 已在「处理后」Tab 时再次点击：在去水印与去字幕之间切换（移动擦除不切换）
        val wasOnProcessed = !workspaceViewingOriginal
        workspaceViewingOriginal = false
        // Example: on the processed tab with VIDEO_LOGO_ERASE, a tap switches to
        // VIDEO_SUBTITLE_ERASE, and another tap switches back.
        if (wasOnProcessed && wmProcessType != "VIDEO_MOVING_ERASE") {
            wmProcessType = if (wmProcessType == "VIDEO_LOGO_ERASE") {
                "VIDEO_SUBTITLE_ERASE"
            } else {
                "VIDEO_LOGO_ERASE"
            }
        }
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    internal suspend fun pollWmTaskUntilTerminal(taskNo: String, inputUrl: String, sourceIdSnapshot: Long?) {
        // A null payload returns without any UI change.
        val payload = WmTaskStatusPoller.awaitTerminal(taskNo) ?: return
        // The status is trimmed and upper-cased with Locale.ROOT, so matching does not depend on
        // the device locale. Any other status is ignored.
        when (payload.status?.trim()?.uppercase(Locale.ROOT)) {
            "SUCCESS", "SUCCEEDED", "FINISHED" -> {
                val resultUrl = payload.resultUrl?.trim().orEmpty()
                withContext(Dispatchers.Main) {
                    wmActiveTaskNo = null
                    viapiJobRunning = false
                    hideAsyncProcessUi()
                    // The selection changed while polling (the snapshot is the item's source key)
                    val playingKey = items.find { it.id == currentPlayingId }?.let { workspaceItemSourceKey(it) }
                    // sourceIdSnapshot is compared with the source key of the entry now playing. A
                    // mismatch drops the result and returns to the original.
                    if (playingKey != sourceIdSnapshot) {
                        rollbackProcessedTabUi()
                        return@withContext
                    }
                    // Plays the result and writes the local record; an empty result rolls back.
                    pollWmTaskSuccessLambda(this@WmWorkspaceActivity, resultUrl, inputUrl, sourceIdSnapshot)(this)
                }
            }
            "FAIL", "FAILED" -> {
                // Failures run the failure lambda on Main.
                withContext(Dispatchers.Main, pollWmTaskFailureLambda(this, payload))
            }
            else -> Unit
        }
    }

    private suspend fun readVideoDurationSec(url: String): Int? =
        WmVideoDurationUtil.readDurationSec(url)

    internal fun refreshAsyncOverlayVisibility() {
        // The overlay needs all three conditions. The exit hint shows whenever any job is active,
        // on either tab.
        val showOverlay = workspaceAsyncUiVisible &&
            !workspaceViewingOriginal &&
            currentPlayingId != null
        binding.flWorkspaceAsyncProcessOverlay.visibility =
            if (showOverlay) View.VISIBLE else View.GONE
        binding.tvWorkspaceAsyncExitHint.visibility =
            if (workspaceAsyncUiVisible ||
                WmWorkspaceBatchRunner.isActive ||
                viapiJobRunning
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Keeps the overlay that was just shown above the player.
        if (showOverlay) {
            binding.flWorkspaceAsyncProcessOverlay.bringToFront()
        }
    }

    private fun refreshWmQuotaSnapshot() {
        // Load errors are swallowed, so the button update always runs.
        lifecycleScope.launch {
            runCatching { loadWmQuotaSnapshot() }
            updateWorkspacePrimaryActionButton()
        }
    }

    private fun refreshWorkspaceDownloadSubtitle() {
        // Hidden first. It stays hidden when there is no result, and otherwise the load runs on
        // IO.
        binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        val url = processedVideoUrl?.trim().orEmpty()
        if (url.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspaceDownloadSubtitle(url) }
    }

    private fun setWorkspaceUploadProgressVisible(visible: Boolean) {
        // Disables the entry points during an upload. The link triggers are only touched when
        // their dictionary flags enable them.
        binding.layoutWorkspaceUploadProgress.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llUploadLocal.isEnabled = !visible
        if (resolvedBatchlink(appInfo.dataDictionary)) {
            binding.llAddBatchlinkTrigger.isEnabled = !visible
        }
        if (resolvedLnkimp(appInfo.dataDictionary) || resolvedBatchlink(appInfo.dataDictionary)) {
            binding.llImportLinkTrigger.isEnabled = !visible
        }
    }

    private fun setupWorkspacePlayerChrome() {
        binding.btnWorkspacePlayFull.setOnClickListener {
            WmEventTracker.click("工作台", "播放完整视频")
            playFullWorkspaceVideo()
        }
        // The listener gets this Activity; drag-seek is then synced to the current tab.
        binding.playerWorkspace.setOnVideoListener(WmWorkspaceVideoListener(this))
        syncWorkspacePlayerDragSeek()
    }

    /** A processed preview finishes only after 4.5 s, or near the end once 0.7 s have passed. */
    private fun shouldDeferWorkspaceProcessedPreviewFinish(): Boolean {
        if (!workspaceNonMemberProcessedPreviewEligible()) return false
        val elapsedMs = SystemClock.uptimeMillis() - workspacePreviewArmedAtMs
        val positionMs = runCatching { binding.playerWorkspace.currentPositionWhenPlaying }.getOrDefault(0L)
        val durationMs = runCatching { binding.playerWorkspace.duration }.getOrDefault(0L)
        // Example: with duration 10_000 ms and position 9_300 ms the video is near its end (at
        // least 9_200). At 1_000 ms elapsed the finish goes ahead, at 300 ms it is deferred.
        // Videos of 800 ms or less never count as near their end.
        val nearEnd = durationMs > 800L && positionMs >= durationMs - 800L
        return !(elapsedMs >= 4500L || nearEnd && elapsedMs >= 700L)
    }

    private fun shouldShowWorkspacePendingOverlay(): Boolean {
        // Only on the processed tab before any processing started, with a selection, no job and no
        // result.
        if (!workspaceAsyncUiVisible &&
            !hasEnteredProcessedTabFlow &&
            !workspaceViewingOriginal &&
            currentPlayingId != null &&
            !viapiJobRunning
        ) {
            if (processedVideoUrl.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    internal fun showAsyncQueryProcessingHint() {
        ToastUtils.show(getString(R.string.wm_workspace_async_query_processing_hint))
    }

    internal fun showBatchProcessModal(processing: Boolean) {
        // bringToFront keeps the modal above the player and the other overlays.
        binding.flWorkspaceBatchModal.visibility = View.VISIBLE
        binding.flWorkspaceBatchModal.bringToFront()
        updateBatchModalTitle()
    }

    private fun replayOriginalForCurrentSelection() {
        // Cancels the preview and returns to the original tab.
        workspaceViewingOriginal = true
        syncWorkspacePlayerDragSeek()
        suppressNonMemberProcessedAutoResume = false
        stopWorkspacePreviewTicker()
        workspace5sPreviewArmed = false
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        applyWorkspaceTabStyles()
        val id = currentPlayingId
        if (id != null) {
            val item = items.find { it.id == id }
            item?.publicUrl?.let { url ->
                play(url, hasEnteredProcessedTabFlow)
                return
            }
        }
        // A single entry is selected automatically. With several and no selection, the user is
        // asked to tap one.
        if (items.size == 1) {
            currentPlayingId = items[0].id
            play(items[0].publicUrl, hasEnteredProcessedTabFlow)
            return
        }
        if (items.size > 1) {
            ToastUtils.show(getString(R.string.wm_workspace_tap_list_to_play))
        }
        updateWorkspacePrimaryActionButton()
    }

    internal fun resetWorkspaceSessionUi() {
        // Unlike applyNewItems, it leaves items and playback alone. It clears the runner, the
        // lock, the result and the overlays.
        WmWorkspaceBatchRunner.resetForNewWorkspaceSession()
        binding.flWorkspaceBatchModal.visibility = View.GONE
        viapiJobRunning = false
        workspaceAsyncUiVisible = false
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        suppressNonMemberProcessedAutoResume = false
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        updateWorkspacePrimaryActionButton()
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    internal fun resolveCurrentOriginalVideoUrl(): String? {
        // Null when nothing is selected, the entry is gone, or its URL is blank.
        val id = currentPlayingId ?: return null
        val item = items.find { it.id == id } ?: return null
        return item.publicUrl.trim().takeIf { it.isNotEmpty() }
    }

    internal fun resolveVipRetentionContext(): WmVipRetentionContext? {
        lastBillableDurationSec?.takeIf { it > 0 }?.let { sec ->
            return WmVipRetentionContext.forVideo(wmProcessType, sec)
        }
        // Example: a player duration of 95_500 ms gives 95 s. Zero or an error gives null.
        val durationSec = runCatching {
            val duration = binding.playerWorkspace.duration
            if (duration > 0L) (duration / 1000).toInt() else 0
        }.getOrDefault(0)
        if (durationSec <= 0) return null
        return WmVipRetentionContext.forVideo(wmProcessType, durationSec)
    }

    private fun rollbackProcessedTabUi() {
        // Clears the result and replays the original of the current selection.
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        suppressNonMemberProcessedAutoResume = false
        updateProcessModeTabLabel()
        replayOriginalForCurrentSelection()
    }

    private fun showInvalidLinkDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_invalid_link_title)
            .setMessage(R.string.wm_invalid_link_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    internal fun showLinkImportDialog() {
        // The callback object receives this Activity.
        WmLinkImportDialog.show(this, LinkImportCallback(this))
    }

    internal fun showReplaceThen(action: WorkspacePanelAction) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_workspace_clear_confirm_title)
            .setMessage(R.string.wm_workspace_clear_confirm_message)
            .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel, null)
            .setPositiveButton(R.string.wm_workspace_clear_confirm_ok) { _, _ ->
                lifecycleScope.launch {
                    // The session is reset before the chosen action, so the new upload or batch
                    // starts with no leftover task, result or overlay.
                    resetWorkspaceSessionUi()
                    // Runs after the reset inside the coroutine, so the picker opens on a clean
                    // session.
                    when (action) {
                        WorkspacePanelAction.SINGLE -> launchSinglePickAndUpload()
                        WorkspacePanelAction.BATCH -> launchBatchPickAndUpload()
                    }
                }
            }
            .show()
    }

    private fun showWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.visibility = View.VISIBLE
    }

    /** 批量字幕/去字流程 */
    internal fun startBatchSubtitleRegionFlow(pending: List<WmWorkspaceItem>) {
        // Duplicates by source key get one pick each, and the first occurrence is kept. Example:
        // three items where two share source 7 give a total of 2.
        val deduped = linkedSetOf<Long>()
        val unique = pending.filter { deduped.add(workspaceItemSourceKey(it)) }
        if (unique.size < pending.size) {
            ToastUtils.show(getString(R.string.wm_workspace_batch_skip_duplicate))
        }
        // With nothing to pick, the lock is released.
        if (unique.isEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        pendingBatchSubtitleRegions.clear()
        pendingBatchSubtitleItemsForRunner = pending
        batchSubtitleRegionTotal = unique.size
        batchSubtitleRegionIndex = 0
        pendingBatchSubtitleQueue = ArrayDeque(unique)
        launchNextBatchSubtitleRegion()
    }

    /** 读取时长、创建异步任务或走旧版同步处理 */
    internal suspend fun startSingleItemProcess(
        item: WmWorkspaceItem,
        subtitleRegion: WmSubtitleRegion?,
        inpaintMasks: List<WmInpaintMask>? = null
    ) {
        // A blank URL returns early. The processing UI only appears after this check.
        val url = item.publicUrl.trim()
        if (url.isEmpty()) {
            withContext(Dispatchers.Main) { this@WmWorkspaceActivity.showNeedVideoForProcess() }
            return
        }
        // The server gets the source id, or the local id when that is missing.
        val videoMaterialId = (item.sourceId ?: item.id)
        withContext(Dispatchers.Main) { applyProcessStartedUi() }
        try {
            val duration = readVideoDurationSec(url)
            // A zero or unknown duration is stored as null.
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
            // With a task number, polling takes over and this method returns.
            if (taskNo != null) {
                WmEventTracker.process("\u5de5\u4f5c\u53f0", "\u521b\u5efa\u5f02\u6b65\u4efb\u52a1", "taskNo=$taskNo")
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.startSingleItemPoll(taskNo, url, videoMaterialId)
                }
                return
            }
            // With no task, types that lack the legacy sync path fail here; other types fall back
            // to the synchronous request.
            if (!WmProcessTypeLabels.supportsLegacySourceProcessSync(wmProcessType)) {
                withContext(Dispatchers.Main) { ensureLegacySourceSync(processingVideoId) }
                return
            }
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.showWorkspaceProcessingOverlay()
            }
            val data = withContext(Dispatchers.IO) {
                requestSourceProcessData(videoMaterialId, duration, subtitleRegion)
            }
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.applySourceProcessResponse(data, url)
            }
        } catch (e: ResponseThrowable) {
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.showSingleItemProcessError(e)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                this@WmWorkspaceActivity.showSingleItemProcessFailure(e)
            }
        }
    }

    /**
     * 创建异步处理任务，返回任务号；null 表示未建出任务。ghostcut 传蒙版（未选区时按类型生成），
     * 其他模型传字幕区域。
     */
    private suspend fun createTaskFromWorkspaceAsync(
        videoMaterialId: Long,
        publicUrl: String,
        videoDurationSec: Int?,
        subtitleRegion: WmSubtitleRegion?,
        inpaintMasks: List<WmInpaintMask>?,
        onProcessingVideoId: (String?) -> Unit,
    ): String? {
        // Ghostcut sends masks, built by type when none were given, and never a region. The other
        // model sends the region and no masks.
        val ghostcut = WmApiModelHolder.isGhostcut()
        val created = NetManager.wmCreateTaskSuspend(
            processType = wmProcessType,
            videoUrl = publicUrl,
            audioLength = videoDurationSec,
            sourceId = videoMaterialId,
            subtitleRegionNormalized = if (ghostcut) null else subtitleRegion,
            inpaintMasks = if (ghostcut) inpaintMasks ?: buildGhostcutMasks(subtitleRegion) else null,
        )
        // The server answered for this source, even when it gave no task number.
        if (created != null) onProcessingVideoId(videoMaterialId.toString())
        // A blank task number counts as no task.
        return created?.resolvedTaskNo()?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** No task was made for a type without the legacy sync path: the start is rolled back. */
    private fun ensureLegacySourceSync(processingVideoId: String?) {
        // Logs the source id, or an empty string when the server gave no answer.
        WmEventTracker.result("工作台", "创建任务失败", "videoId=${processingVideoId.orEmpty()}")
        showSingleItemProcessFailure(null)
    }

    internal fun startWorkspacePreviewTicker() {
        // Stops first, so only one tick chain runs. The first tick fires after 400 ms.
        stopWorkspacePreviewTicker()
        workspacePreviewTickRunning = true
        binding.previewView.postDelayed(workspacePreviewTickRunnable, 400L)
    }

    private fun stopWorkspacePreviewTicker() {
        // Clearing the flag also stops a tick that is already running.
        workspacePreviewTickRunning = false
        binding.previewView.removeCallbacks(workspacePreviewTickRunnable)
    }

    private fun syncBatchUiFromRunner() {
        // Called from onResume as well, so returning to the screen during a batch restores its UI.
        if (WmWorkspaceBatchRunner.isActive) {
            applyBatchRunnerRunningUi()
        }
    }

    // Seeking is only allowed while viewing the original outside the 5s preview.
    fun syncWorkspacePlayerDragSeek() {
        // Re-run whenever the tab or preview state changes.
        val dragSeekEnabled = workspaceViewingOriginal && !workspace5sPreviewArmed
        binding.videoWorkspacePlayer.setDragSeekEnabled(dragSeekEnabled)
        binding.videoWorkspacePlayer.setProgressBarEnabled(dragSeekEnabled)
    }

    private fun updateBatchModalTitle() {
        // Reads allDone at call time.
        binding.tvBatchModalTitle.setText(
            if (WmWorkspaceBatchRunner.allDone) {
                getString(R.string.wm_workspace_async_title_done)
            } else {
                getString(R.string.wm_workspace_async_title)
            })
    }

    fun updateListChrome() {
        // Example: an empty list shows the entry panel, one entry shows the file row, and two or
        // more show the list.
        binding.layoutWorkspaceEntryPanel.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.layoutWorkspaceCurrentFile.visibility = if (items.size == 1) View.VISIBLE else View.GONE
        binding.rvWmWorkspaceFiles.visibility = if (items.size > 1) View.VISIBLE else View.GONE

        if (items.size == 1) {
            val it = items[0]
            val name = it.displayName?.trim().orEmpty()
            // A blank display name falls back to the URL.
            binding.tvWorkspaceCurrentFileName.text = if (name.isNotBlank()) name else it.publicUrl
        }
    }

    private fun updatePendingProcessOverlay() {
        // While the overlay shows, the preview badge and the full button are hidden and the player
        // pauses.
        val show = shouldShowWorkspacePendingOverlay()
        binding.flWorkspacePendingProcessOverlay.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.tvWorkspacePreviewBadge.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            try {
                binding.videoWorkspacePlayer.onVideoPause()
            } catch (_: Exception) {
            }
            loadWorkspacePendingThumbnailIfNeeded()
        } else {
            // Clearing the key lets the frame reload the next time the overlay appears.
            pendingThumbLoadedForUrl = null
            binding.tvWorkspacePreviewBadge.visibility =
                if (workspace5sPreviewArmed) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        refreshAsyncOverlayVisibility()
    }

    fun updatePlayerSectionVisibility() {
        // Visible with one entry, or with several once one is selected.
        binding.cardWorkspacePlayer.visibility =
            if (items.isNotEmpty() && (items.size == 1 || currentPlayingId != null)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun updateProcessModeTabLabel() {
        // The label depends on both the type and whether processing has started.
        binding.tvWorkspaceModeTab.setText(
            WmProcessTypeLabels.workspaceModeTabTitle(
                this, wmProcessType, hasEnteredProcessedTabFlow))
    }

    fun updateWorkspacePrimaryActionButton() {
        // Exactly one of generate, processing and download is visible: processing while a job
        // runs, download when a result exists, generate otherwise.
        val hasVideo = !processedVideoUrl.isNullOrBlank()
        val showGenerate = !viapiJobRunning && !hasVideo
        val showDownload = hasVideo && !viapiJobRunning
        binding.btnWorkspaceGenerate.visibility = if (showGenerate) View.VISIBLE else View.GONE
        binding.layoutWorkspaceGenerateProcessing.visibility = if (viapiJobRunning) View.VISIBLE else View.GONE
        binding.layoutWorkspaceDownloadProcessed.visibility = if (showDownload) View.VISIBLE else View.GONE
        if (showGenerate) {
            binding.btnWorkspaceGenerate.text = getString(R.string.wm_workspace_generate_now)
            binding.btnWorkspaceGenerate.isEnabled = !viapiJobRunning
        }
        binding.layoutWorkspaceGenerateProcessing.isClickable = false
        binding.layoutWorkspaceGenerateProcessing.isFocusable = false
        if (showDownload) {
            refreshWorkspaceDownloadSubtitle()
        } else {
            binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        }
    }

    fun updateWorkspaceUploadProgress(sent: Long, total: Long) {
        // Divisor is clamped to at least 1 so an unknown total does not divide by zero.
        val pct = (sent * 100L / total.coerceAtLeast(1L)).toInt().coerceIn(0, 100)
        binding.progressWorkspaceUpload.progress = pct
        binding.tvWorkspaceUploadPercent.text = getString(R.string.wm_upload_progress_percent_fmt, pct)
        binding.tvWorkspaceUploadBytes.text =
            getString(
                R.string.wm_upload_progress_bytes_fmt,
                Formatter.formatFileSize(this, sent),
                Formatter.formatFileSize(this, total))
    }

    /**
     * Uploads the given files one after another, counting and reporting each failed file,
     * and always notifies the end of the upload, also when it is aborted by an error.
     */
    private suspend fun uploadBatchFilesReplace(paths: List<String>) {
        // Shows no progress when the quota gate refuses.
        if (!WmQuotaGate.ensureHomeVideoUpload(this, paths, wmProcessType)) return
        withContext(Dispatchers.Main) {
            notifyUploadStarted(this@WmWorkspaceActivity)
        }
        // This local list shadows the field. Only successful uploads reach applyNewItems at the
        // end.
        val items = ArrayList<WmWorkspaceItem>()
        var failCount = 0
        // A shared batch number is created only for two or more files.
        val batchNo = if (paths.size > 1) WmBatchNo.newId() else null
        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    notifyItemStarted(this@WmWorkspaceActivity, index, paths)
                }
                val file = File(path)
                // Clamped to 1, so an empty file still gives a non-zero progress total.
                val fileSize = file.length().coerceAtLeast(1)
                withContext(Dispatchers.Main) { notifyItemSize(this@WmWorkspaceActivity, fileSize) }
                try {
                    // Each file gets its own 15-minute limit. A failure counts only that file, and
                    // the loop goes on to the next.
                    val result = withTimeout(TimeUnit.MINUTES.toMillis(15)) {
                        uploadReplaceFile(file, batchNo, this@WmWorkspaceActivity)
                    }
                    val item = result?.toWorkspaceItem()
                    if (item != null) {
                        items.add(item)
                    } else {
                        failCount++
                        withContext(Dispatchers.Main) {
                            notifyItemFailed(this@WmWorkspaceActivity, index, paths)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        notifyItemTimedOut(this@WmWorkspaceActivity, index, paths)
                    }
                } catch (e: Exception) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        notifyItemError(this@WmWorkspaceActivity, index, paths, e)
                    }
                }
            }
            // Runs only when the loop completes. The finally block below hides progress either
            // way.
            withContext(Dispatchers.Main) {
                notifyBatchDone(items, paths, this@WmWorkspaceActivity, failCount)
            }
        } finally {
            withContext(Dispatchers.Main) {
                notifyUploadFinished(this@WmWorkspaceActivity)
            }
        }
    }

    /** 上传一个文件（带封面、时长与进度）。 */
    private suspend fun uploadReplaceFile(file: File, batchNo: String?, activity: WmWorkspaceActivity): WmSourceUploadData? {
        // The thumbnail and the duration are read before the upload starts.
        val thumb = WmVideoThumbUtil.extractJpeg(file)
        return try {
            // The first callback updates the bar, and the second changes the title to the
            // waiting-for-server text.
            NetManager.wmUploadVideoWithProgress(
                file,
                thumb,
                WmVideoDurationUtil.readDurationSec(file.absolutePath),
                batchNo,
                { sent, total -> activity.updateWorkspaceUploadProgress(sent, total) },
                { activity.binding.tvWorkspaceUploadProgressTitle.setText(R.string.wm_upload_waiting_server) },
            )
        } finally {
            // The extracted thumbnail is only needed for the upload
            thumb?.delete()
        }
    }

    private fun notifyUploadStarted(activity: WmWorkspaceActivity) {
        // Also disables the entry points for the upload.
        activity.setWorkspaceUploadProgressVisible(true)
    }

    private fun notifyItemStarted(activity: WmWorkspaceActivity, index: Int, paths: List<String>) {
        // Shown as 1-based: index 0 of 3 files reads as 1 of 3.
        activity.binding.tvWorkspaceUploadProgressTitle.text =
            activity.getString(R.string.wm_upload_progress_batch_title, index + 1, paths.size)
    }

    private fun notifyItemSize(activity: WmWorkspaceActivity, sizeBytes: Long) {
        // Resets the bar to 0 for each file.
        activity.updateWorkspaceUploadProgress(0L, sizeBytes)
    }

    private fun notifyItemFailed(activity: WmWorkspaceActivity, index: Int, paths: List<String>) {
        // This message is used when the upload returned nothing convertible to an item.
        ToastUtils.show(
            activity.getString(
                R.string.wm_upload_file_failed, index + 1, paths.size,
                activity.getString(R.string.wm_upload_fail_empty_response),
            ),
        )
    }

    private fun notifyItemTimedOut(activity: WmWorkspaceActivity, index: Int, paths: List<String>) {
        ToastUtils.show(activity.getString(R.string.wm_upload_file_timeout, index + 1, paths.size))
    }

    private fun notifyItemError(activity: WmWorkspaceActivity, index: Int, paths: List<String>, e: Exception) {
        // The exception message is cut to 120 characters for the toast.
        ToastUtils.show(
            activity.getString(R.string.wm_upload_file_failed, index + 1, paths.size, e.message?.take(120).orEmpty()),
        )
    }

    /** 上传完成：成功的视频替换当前列表；全部失败只提示。 */
    private fun notifyBatchDone(items: ArrayList<WmWorkspaceItem>, paths: List<String>, activity: WmWorkspaceActivity, failCount: Int) {
        // Partial success replaces the list with the successful items only, and an all-failed
        // upload keeps the current list.
        WmEventTracker.result("工作台", "批量上传完成", "ok=${items.size}|fail=$failCount|total=${paths.size}")
        if (items.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_upload_all_failed))
            return
        }
        if (failCount > 0) {
            ToastUtils.show(activity.getString(R.string.wm_upload_batch_done_partial, items.size, failCount))
        }
        activity.applyNewItems(items)
    }

    private fun notifyUploadFinished(activity: WmWorkspaceActivity) {
        activity.setWorkspaceUploadProgressVisible(false)
    }

    private suspend fun uploadSingleFileReplace(file: File) {
        // Local validation runs before the quota gate.
        val singleVideoViolation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (singleVideoViolation != null) {
            withContext(Dispatchers.Main) { showUploadViolation(singleVideoViolation) }
            return
        }
        if (!WmQuotaGate.ensureHomeVideoUpload(this, listOf(file.absolutePath), wmProcessType, true)) {
            return
        }
        // Clamped to 1 so the progress total is never zero.
        val uploadSize = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) { reportUploadSize(uploadSize) }
        try {
            // Upload gets at most 15 minutes in total
            val uploadData = withTimeout(900_000L) {
                buildUploadData(file)
            }
            withContext(Dispatchers.Main) { applyUploadResult(uploadData) }
        } catch (e: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { showUploadTimeout() }
        } catch (error: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(error.message))
            withContext(Dispatchers.Main) { showUploadFailure(error) }
        } finally {
            // Progress is hidden on every path, including failures.
            withContext(Dispatchers.Main) { resetUploadState() }
        }
    }

    private fun showUploadViolation(v: WmVideoUploadConstraints.Violation) {
        // Shows the violation's own message.
        ToastUtils.show(v.message)
    }

    private fun reportUploadSize(size: Long) {
        binding.tvWorkspaceUploadProgressTitle.setText(R.string.wm_upload_progress_uploading)
        setWorkspaceUploadProgressVisible(true)
        updateWorkspaceUploadProgress(0L, size)
    }

    private suspend fun buildUploadData(file: File): WmSourceUploadData? = uploadReplaceFile(file, null, this)

    /** 上传成功的视频替换当前列表。 */
    private fun applyUploadResult(data: WmSourceUploadData?) {
        // A null or unconvertible response keeps the current list.
        val item = data?.toWorkspaceItem()
        if (item == null) {
            ToastUtils.show("上传失败")
            return
        }
        WmEventTracker.result("工作台", "单文件上传成功", "sourceId=${item.sourceId ?: item.id}")
        applyNewItems(listOf(item))
    }

    private fun showUploadTimeout() {
        // Uses the batch message as 1 of 1.
        ToastUtils.show(getString(R.string.wm_upload_file_timeout, 1, 1))
    }

    private fun showUploadFailure(e: Exception) {
        // Falls back to a fixed text when the exception has no message.
        ToastUtils.show(e.message ?: "上传失败")
    }

    private fun resetUploadState() {
        setWorkspaceUploadProgressVisible(false)
    }

    private fun workspaceNonMemberProcessedPreviewEligible(): Boolean {
        // All four must hold: no privilege, a result, the processed tab, and processing has
        // started.
        if (hasWmProcessedPlaybackPrivilege()) return false
        val p = processedVideoUrl
        if (p.isNullOrBlank()) return false
        if (workspaceViewingOriginal) return false
        if (!hasEnteredProcessedTabFlow) return false
        return true
    }

    // Ends the 5-second preview once playback reaches 5000 ms, otherwise polls again.
    fun workspacePreviewTick() {
        // Exits when the ticker was stopped or the preview disarmed.
        if (!workspacePreviewTickRunning || !workspace5sPreviewArmed) return
        try {
            if (binding.workspacePlayer.currentState == 2) {
                val p = binding.workspacePlayer.currentPositionWhenPlaying
                if (p >= 5000L) {
                    finishWorkspacePreview5s(fromAutoCompletion = false)
                    return
                }
            }
        } catch (_: Exception) {
        }
        // Re-posts itself every 280 ms while armed. A player error skips the position check but
        // still reschedules.
        binding.workspacePlayer.postDelayed(workspacePreviewTickRunnable, 280L)
    }

    /**
     * Falls back to the local id when the server source id is missing.
     */
    private fun workspaceItemSourceKey(item: WmWorkspaceItem): Long = item.sourceId ?: item.id

    internal suspend fun validateAndContinueLinkImport(url: String) {
        WmEventTracker.upload(
            "工作台",
            "链接导入-提交",
            WmEventTracker.processTypeMode(
                wmProcessType,
                WmEventTracker.clip(url, 80),
            ),
        )
        // The submitted toast appears before the quota gate and parsing, even when they then
        // refuse.
        withContext(Dispatchers.Main) {
            GQToastUtils.showToast(
                this@WmWorkspaceActivity,
                getString(
                    R.string.wm_workspace_link_submitted_toast,
                    getString(R.string.wm_nav_profile),
                ),net.gq.library.R.drawable.circle_green_bg,
            )
        }
        if (!WmQuotaGate.ensureLinkImport(this@WmWorkspaceActivity, url, wmProcessType)) {
            return
        }
        // A parse timeout gets its own toast and returns. Other errors become null and are handled
        // as a parse failure.
        val parsed = try {
            WmLinkImportSupport.parseLinkToWorkspaceItem(url)
        } catch (_: TimeoutCancellationException) {
            withContext(Dispatchers.Main) {
                GQToastUtils.showToast(
                    this@WmWorkspaceActivity,
                    getString(R.string.wm_workspace_link_timeout),net.gq.library.R.drawable.circle_green_bg,
                )
            }
            return
        } catch (_: Exception) {
            null
        }
        if (parsed == null) {
            WmEventTracker.result(
                "工作台",
                "链接解析失败",
                WmEventTracker.clip(url, 80),
            )
            withContext(Dispatchers.Main) {
                GQToastUtils.showToast(
                    this@WmWorkspaceActivity,
                    getString(R.string.wm_workspace_link_parse_failed),net.gq.library.R.drawable.circle_green_bg,
                )
            }
            return
        }
        WmEventTracker.result(
            "工作台",
            "链接解析成功",
            "sourceId=${parsed.sourceId ?: parsed.id}",
        )
        // Read on Main, because items is only changed on the UI thread.
        val listEmpty = withContext(Dispatchers.Main) {
            items.isEmpty()
        }
        // An empty list takes the parsed item at once, with no confirmation.
        if (listEmpty) {
            withContext(Dispatchers.Main) {
                items.add(parsed)
                resetWorkspaceSessionUi()
                loadCurrentItem()
                GQToastUtils.showToast(
                    this@WmWorkspaceActivity,
                    getString(R.string.wm_workspace_link_added_toast),net.gq.library.R.drawable.circle_green_bg,
                )
            }
            return
        }
        // If the user keeps the current list, the parsed item is dropped and the source the
        // import registered on the server is deleted on IO.
        if (!awaitClearCurrentListConfirm()) {
            withContext(Dispatchers.IO) {
                runCatching { NetManager.wmSourceDeleteSuspend(parsed.id) }
            }
            return
        }
        applyLinkAfterClear(parsed)
    }

    /** 列表新增首条后：刷新列表与区块，并播放该条。 */
    private fun loadCurrentItem() {
        // Notifies the adapter, refreshes the blocks and plays the first entry.
        listAdapter.notifyDataSetChanged()
        updateListChrome()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
    }

    /** 列表点选：选中该条并播放其原视频。 */
    private fun quickViewWorkspaceList(item: WmWorkspaceItem) {
        // Sets the selection in both the Activity and the adapter before replaying.
        currentPlayingId = item.id
        listAdapter.selectedPlayingId = item.id
        listAdapter.notifyDataSetChanged()
        replayOriginalForCurrentSelection()
    }

    /** 试看中点击播放：暂停并提示开通会员。 */
    private fun showWorkspaceFiveSecondPreviewSubscribeDialog() {
        // Passes the duration context, which may be null.
        WmVipNavigator.recordFreeTrialHalfPreviewDialog(
            this,
            getString(R.string.wm_trial_open_vip_for_full),
            resolveVipRetentionContext(),
        )
    }

    override fun initData() {
        @Suppress("DEPRECATION")
        val list = intent.getParcelableArrayListExtra<WmWorkspaceItem>("items")
        // The Intent list is copied into the existing instance.
        items.clear()
        list?.let { items.addAll(it) }
        // Only the three known types are accepted; anything else keeps the default.
        intent.getStringExtra("wmProcessType")?.trim()?.takeIf { it.isNotEmpty() }?.takeIf {
            it == "VIDEO_LOGO_ERASE" ||
                it == "VIDEO_MOVING_ERASE" ||
                it == "VIDEO_SUBTITLE_ERASE"
        }?.let { wmProcessType = it }
        refreshWmQuotaSnapshot()
        resetWorkspaceSessionUi()
        WmEventTracker.pageEnter(
            "工作台",
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}"),
        )
    }

    override fun layoutId(): Int = R.layout.activity_wm_workspace

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flWorkspaceRoot)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayerLayout.addOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        setupWorkspacePlayerChrome()
        // While a preview is armed, tapping start pauses and asks for membership instead of
        // playing.
        binding.videoPlayer.setOnStartIconClick {
            if (workspace5sPreviewArmed) {
                suppressNonMemberProcessedAutoResume = true
                stopWorkspacePreviewTicker()
                try {
                    binding.videoPlayer.onVideoPause()
                } catch (_: Exception) {
                }
                showWorkspaceFiveSecondPreviewSubscribeDialog()
            }
        }
        // The views in WorkspaceClickListener's kind order: back, upload, batch, link, the two
        // tabs, generate, query progress, batch results, download, delete.
        listOf(
            binding.btnWorkspaceBack,
            binding.btnWorkspacePanelUpload,
            binding.btnWorkspacePanelBatch,
            binding.tvWorkspacePanelLink,
            binding.tvTabWorkspaceOriginal,
            binding.tvTabWorkspaceProcessMode,
            binding.btnWorkspaceGenerate,
            binding.root.findViewById<View>(R.id.tvWorkspaceAsyncQuery),
            binding.btnWorkspaceBatchQuery,
            binding.layoutWorkspaceDownloadProcessed,
            binding.btnWorkspaceRemoveCurrentFile,
        ).forEachIndexed { kind, view -> view.setOnClickListener(WorkspaceClickListener(this, kind)) }
        applyBatchLinkPanelVisibility()
        // Added here and removed in onDestroy.
        WmWorkspaceBatchRunner.addListener(batchRunnerListener)

        binding.rvWmWorkspaceFiles.layoutManager = LinearLayoutManager(this)
        // The adapter gets the shared list and callbacks for selection and deletion.
        listAdapter = WmWorkspaceFileAdapter(items, { quickViewWorkspaceList(it) }, { deleteItem(it) })
        binding.rvWmWorkspaceFiles.adapter = listAdapter
        updateListChrome()
        applyWorkspaceTabStyles()
        updateProcessModeTabLabel()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
    }

    override fun onDestroy() {
        // Removed first, so runner callbacks stop reaching this instance.
        WmWorkspaceBatchRunner.removeListener(batchRunnerListener)
        cancelWmPolling()
        binding.videoPlayerLayout.removeOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        stopWorkspacePreviewTicker()
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        try {
            binding.videoPlayer.setOnStartIconClick(null)
            // Errors from release are ignored.
            binding.videoPlayer.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Stops the ticker so no tick runs while paused.
        stopWorkspacePreviewTicker()
        try {
            binding.videoPlayer.onVideoPause()
        } catch (_: Exception) {
        }
        super.onPause()
    }

    override fun onResume() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        syncWorkspacePlayerDragSeek()
        syncBatchUiFromRunner()
        refreshWmQuotaSnapshot()
        // With privilege, the suppression is dropped.
        if (hasWmProcessedPlaybackPrivilege()) {
            suppressNonMemberProcessedAutoResume = false
        }
        // A viewer without privilege who was stopped for membership stays paused on the cover and
        // play-full button instead of resuming.
        if (!hasWmProcessedPlaybackPrivilege() && suppressNonMemberProcessedAutoResume &&
            workspaceNonMemberProcessedPreviewEligible()
        ) {
            stopWorkspacePreviewTicker()
            workspace5sPreviewArmed = false
            try {
                binding.videoPlayer.onVideoPause()
            } catch (_: Exception) {
            }
            binding.ivWorkspaceVideoCover.visibility = View.VISIBLE
            binding.btnWorkspacePlayFull.visibility = View.VISIBLE
            processedVideoUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { loadWorkspaceCoverFrameFromUrl(it) }
            updatePendingProcessOverlay()
        } else {
            try {
                binding.videoPlayer.onVideoResume()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Which picker showReplaceThen opens after the reset.
     */
    enum class WorkspacePanelAction {
        SINGLE,
        BATCH,
    }
}
