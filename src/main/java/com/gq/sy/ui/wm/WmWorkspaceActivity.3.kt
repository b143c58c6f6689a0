/*
 * Drives the watermark-removal workspace screen: choosing a process type and source video, picking
 * an erase region, starting single or batch processing, and playing the original or processed
 * video. A generate click either sends one video through the region picker into
 * startViapiPipeline, or hands the item list to WmWorkspaceBatchRunner. The runner calls back into
 * launchRegion so the activity can walk a queue of items through the picker one at a time. The two
 * result launchers share the queue fields with launchNextBatchSubtitleRegion, and a started batch
 * pick loop ends by calling finishBatchSubtitleRegionFlowAndStartRunner. Playback goes through
 * play, which decides whether the non-member five-second preview applies and reloads the player
 * only when its URL changes.
 */
package com.gq.sy.ui.wm

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.constant.isMember
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.gq.sy.manager.PermissionManager
import com.gq.sy.manager.PictureManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.widget.EmptyVideoPlayer
import com.hjq.toast.ToastUtils
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This part of the workspace activity covers launching the subtitle and ghostcut
// region pickers, loading thumbnails, handling the workspace buttons and tabs, and
// starting or resuming playback of the video.
// Members of this class declared in its other parts include:
//   internal fun applyWorkspaceTabStyles()
//   private fun armWorkspace5sPreview()
//   private fun beginWorkspaceProcessGuard(): Boolean
//   private fun finishBatchSubtitleRegionFlowAndStartRunner()
//   private fun hasWmProcessedPlaybackPrivilege(): Boolean
//   private fun refreshWmQuotaSnapshot()
//   internal fun resolveCurrentOriginalVideoUrl(): String?
//   internal fun resolveVipRetentionContext(): WmVipRetentionContext
//   internal fun showAsyncQueryProcessingHint()
//   internal fun showBatchProcessModal(processing: Boolean)
//   private fun showWorkspacePlayerLoading()
//   private fun stopWorkspacePreviewTicker()
//   private fun syncWorkspacePlayerDragSeek()
//   private fun updatePendingProcessOverlay()
//   internal fun updatePlayerSectionVisibility()
//   internal fun updateProcessModeTabLabel()
//   internal fun updateWorkspacePrimaryActionButton()
//   internal fun workspaceNonMemberProcessedPreviewEligible(): Boolean
@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    /**
     * Videos loaded into the workspace; one item takes the single-video path on generate, more
     * than one goes to WmWorkspaceBatchRunner.
     */
    private val items = arrayListOf<WmWorkspaceItem>()
    /**
     * Non-null only while a batch region-pick loop is running; both result launchers test it to
     * tell a batch result from a single-video result.
     */
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    /**
     * Item whose picker is currently open, so an OK result stores its erase box on that item and
     * not on another.
     */
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    /**
     * 1-based position passed to the picker together with batchSubtitleRegionTotal, e.g. 3 and 5
     * for the third of five items; items with a blank URL are skipped without being counted.
     */
    private var batchSubtitleRegionIndex = 0
    private var batchSubtitleRegionTotal = 0
    /**
     * Sent to the picker and the tracker; needsEraseRegionPick and the processed-tab toggle branch
     * on VIDEO_LOGO_ERASE, VIDEO_SUBTITLE_ERASE and VIDEO_MOVING_ERASE.
     */
    private var wmProcessType: String = "VIDEO_LOGO_ERASE"
    private var currentPlayingId: Long? = null
    /**
     * Cache keys for the two thumbnail loaders: a load is skipped when the same URL was already
     * requested and the cover still holds a drawable.
     */
    private var asyncThumbLoadedForUrl: String? = null
    private var pendingThumbLoadedForUrl: String? = null
    private var wmActiveTaskNo: String? = null
    /**
     * When it equals the URL being played, play treats playback as the processed video for the
     * non-member preview; the download click also reads it.
     */
    private var processedVideoUrl: String? = null
    private var workspaceAsyncUiVisible: Boolean = false
    /** 是否已进入处理后流程（决定「处理后」Tab 的点击行为） */
    private var hasEnteredProcessedTabFlow = false
    /**
     * True while processing runs; it blocks generate and download and silences the processed-tab
     * click, and the batch completion and result paths clear it.
     */
    private var viapiJobRunning = false
    private var sessionPaidExportEntitled: Boolean = false
    /**
     * Cleared each time the processed preview is started again through play or
     * playFullWorkspaceVideo.
     */
    private var suppressNonMemberProcessedAutoResume = false
    /**
     * False once the processed tab is selected; the processed-tab click reads it to detect a
     * repeated click.
     */
    private var workspaceViewingOriginal = true
    /** 当前主播放器正在播放的视频 URL */
    private var currentWorkspaceVideoUrl: String? = null
    /** 非会员试看处理后视频时的 5 秒预览是否已启用 */
    private var workspace5sPreviewArmed = false

    /**
     * Subtitle-model picker result. With a batch queue active, skip or OK moves on to the next
     * item and any other code, such as cancel, ends the loop and starts the runner. Without a
     * queue, skip processes with no region, OK processes with the chosen box, and other codes do
     * nothing.
     */
    private val subtitleRegionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val code = result.resultCode
            val d = result.data
            when (code) {
                WmSubtitleRegionActivity.RESULT_SKIP -> {
                    if (pendingBatchSubtitleQueue != null) {
                        launchNextBatchSubtitleRegion()
                    } else {
                        startViapiPipeline(null)
                    }
                }
                RESULT_OK -> {
                    if (pendingBatchSubtitleQueue != null) {
                        val item = pendingBatchSubtitleCurrentItem
                        val box = d?.let {
                            WmSubtitleRegionActivity.readEraseRegionNormalizedBox(it)
                        }
                        // With no result Intent the item's box is set to null.
                        item?.wmEraseRegionNormalizedBox = box
                        launchNextBatchSubtitleRegion()
                    } else {
                        startViapiPipeline(
                            d?.let {
                                WmSubtitleRegionActivity.readEraseRegionNormalizedBox(it)
                            },
                        )
                    }
                }
                else -> {
                    if (pendingBatchSubtitleQueue != null) {
                        finishBatchSubtitleRegionFlowAndStartRunner()
                    }
                }
            }
        }

    /**
     * Handles results exactly like the subtitle launcher, for the picker opened when the ghostcut
     * model is active.
     */
    private val ghostcutRegionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val code = result.resultCode
            val d = result.data
            when (code) {
                WmSubtitleRegionActivity.RESULT_SKIP -> {
                    if (pendingBatchSubtitleQueue != null) {
                        launchNextBatchSubtitleRegion()
                    } else {
                        startViapiPipeline(null)
                    }
                }
                RESULT_OK -> {
                    if (pendingBatchSubtitleQueue != null) {
                        val item = pendingBatchSubtitleCurrentItem
                        val box = d?.let {
                            WmSubtitleRegionActivity.readEraseRegionNormalizedBox(it)
                        }
                        item?.wmEraseRegionNormalizedBox = box
                        launchNextBatchSubtitleRegion()
                    } else {
                        startViapiPipeline(
                            d?.let {
                                WmSubtitleRegionActivity.readEraseRegionNormalizedBox(it)
                            },
                        )
                    }
                }
                else -> {
                    if (pendingBatchSubtitleQueue != null) {
                        finishBatchSubtitleRegionFlowAndStartRunner()
                    }
                }
            }
        }

    /** 依次为批量队列中下一个有效视频拉起区域选择；队列耗尽后启动批量处理。 */
    private fun launchNextBatchSubtitleRegion() {
        // Does nothing when no batch loop is running.
        val queue = pendingBatchSubtitleQueue ?: return
        while (queue.isNotEmpty()) {
            // Items with a blank public URL are dropped without raising the index, so with five
            // items and one blank URL the pickers open as 1 to 4 of 5.
            val item = queue.removeFirst()
            val url = item.publicUrl.trim()
            if (url.isNotEmpty()) {
                val index = ++batchSubtitleRegionIndex
                pendingBatchSubtitleCurrentItem = item
                launchRegionPicker(url, index, batchSubtitleRegionTotal)
                return
            }
        }
        // Reached once the queue is empty, whether every item was picked or the remaining ones had
        // blank URLs.
        finishBatchSubtitleRegionFlowAndStartRunner()
    }

    /**
     * batchIndex and batchTotal default to 0 for a single-video pick. The ghostcut model decides
     * both which picker activity opens and which launcher receives its result.
     */
    private fun launchRegionPicker(inputUrl: String, batchIndex: Int = 0, batchTotal: Int = 0) {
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

    /**
     * Runs only while the async-task UI is visible.
     */
    internal fun loadWorkspaceAsyncThumbnailIfNeeded() {
        if (!workspaceAsyncUiVisible) return
        val url = resolveCurrentOriginalVideoUrl() ?: return
        // The key is set before the frame loads, so a failed decode is retried only while the
        // cover still has no drawable.
        if (asyncThumbLoadedForUrl == url && binding.ivWorkspaceVideoCover.drawable != null) return
        asyncThumbLoadedForUrl = url
        // The frame is decoded on IO and set on Main; a null frame leaves the cover unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(url) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    /**
     * Unlike the two IfNeeded loaders, this one keeps no URL cache and always starts a load for a
     * non-blank URL.
     */
    private fun loadWorkspaceCoverFrameFromUrl(url: String) {
        val target = url.trim()
        if (target.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(target) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    /**
     * Same flow as the async loader but without the visibility check and with its own cache key,
     * so the two loaders never suppress each other.
     */
    private fun loadWorkspacePendingThumbnailIfNeeded() {
        val url = resolveCurrentOriginalVideoUrl() ?: return
        if (pendingThumbLoadedForUrl == url && binding.ivWorkspaceVideoCover.drawable != null) return
        pendingThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) {
            val frame = loadVideoFrameBitmap(url) ?: return@launch
            withContext(Dispatchers.Main) {
                binding.ivWorkspaceVideoCover.setImageBitmap(frame)
            }
        }
    }

    /**
     * The running flag is cleared before the primary button refresh, so the button is redrawn in
     * its idle state.
     */
    internal fun markBatchProcessComplete(anyFail: Boolean) {
        viapiJobRunning = false
        showBatchProcessModal(false)
        updateWorkspacePrimaryActionButton()
        refreshWmQuotaSnapshot()
    }

    /**
     * Records whether processed-playback privilege is held at the moment quota was confirmed.
     */
    internal fun markSessionExportEntitledAfterQuotaOk() {
        sessionPaidExportEntitled = hasWmProcessedPlaybackPrivilege()
    }

    /**
     * Ghostcut model: every type except VIDEO_MOVING_ERASE needs a region. Otherwise only subtitle
     * and logo erase do, so VIDEO_MOVING_ERASE or any other type returns false.
     */
    internal fun needsEraseRegionPick(): Boolean {
        if (WmApiModelHolder.isGhostcut()) {
            return wmProcessType != "VIDEO_MOVING_ERASE"
        }
        return wmProcessType == "VIDEO_SUBTITLE_ERASE" || wmProcessType == "VIDEO_LOGO_ERASE"
    }

    private fun onBatchQueryResultClick() {
        WmEventTracker.click("工作台", "批量-查看结果")
        val runner = WmWorkspaceBatchRunner
        // Until every batch task is done only a hint is shown. Once done, the modal is hidden,
        // runner state is reset for a new session, and the user goes to the record tab of
        // MainActivity while this screen finishes.
        if (!runner.allDone) {
            showAsyncQueryProcessingHint()
            return
        }
        binding.flWorkspaceBatchModal.visibility = View.GONE
        runner.resetForNewWorkspaceSession()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        navigateTo(MainActivity::class.java, "tabName" to "record")
        finish()
    }

    private fun onWorkspaceDownloadProcessedClick() {
        WmEventTracker.click("工作台", "下载处理后视频")
        val url = processedVideoUrl?.trim().orEmpty()
        // A blank processed URL ignores the click; after that, a running job, missing privilege
        // (which also opens the VIP page) and the storage permission request are checked in that
        // order.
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
        // The download starts only from the permission callback.
        PermissionManager.requireStorePermission(getString(R.string.wm_workspace_download_full_video)) {
            downloadProcessedVideo(url)
        }
    }

    private fun onWorkspaceGenerateClick() {
        // Conversion reporting and click tracking fire on every click, before any of the checks
        // below.
        BDConvertReportUtil.reportRegisterVideoProcessNow()
        WmEventTracker.clickWorkspaceProcessNow(
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}"),
        )
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_workspace_processing_active))
            return
        }
        if (items.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            return
        }
        // More than one item goes to the batch runner, but only after the process guard succeeds;
        // the runner call runs in lifecycleScope.
        if (items.size > 1) {
            if (!beginWorkspaceProcessGuard()) return
            updateWorkspacePrimaryActionButton()
            lifecycleScope.launch {
                WmWorkspaceBatchRunner.runWorkspaceBatchRuntime(
                    this@WmWorkspaceActivity,
                    viewModel,
                    wmProcessType,
                    needsEraseRegionPick(),
                    sessionPickProvider = { sessionWmPickPublic(this@WmWorkspaceActivity) },
                    launchRegion = { queue, total ->
                        pendingBatchSubtitleQueue = queue
                        batchSubtitleRegionTotal = total
                        batchSubtitleRegionIndex = 0
                        if (needsEraseRegionPick()) {
                            // Resets batch state for this run, then takes the first item straight
                            // off the queue and opens its picker, so launchNextBatchSubtitleRegion
                            // continues from the second; e.g. with three items the first picker
                            // opens as 1 of 3.
                            val firstBatchItem = queue.pollFirst()
                            val firstBatchUrl = firstBatchItem?.publicUrl?.trim()
                            // A blank first URL clears the queue and the lambda returns false, as
                            // it also does for a type needing no region; it returns true only when
                            // a picker was opened.
                            if (firstBatchUrl.isNullOrEmpty()) {
                                pendingBatchSubtitleQueue = null
                                false
                            } else {
                                pendingBatchSubtitleCurrentItem = firstBatchItem
                                batchSubtitleRegionIndex = 1
                                // Index 1 matches batchSubtitleRegionIndex, which the next launch
                                // increments to 2.
                                launchRegionPicker(firstBatchUrl, 1, total)
                                true
                            }
                        } else {
                            false
                        }
                    },
                    hasAnyRegion = { queue ->
                        if (queue.isEmpty()) false
                        else {
                            // True when the first queued item has a non-blank public URL; later
                            // items are not checked.
                            val first = queue.firstOrNull()
                            if (first == null) false
                            else first.publicUrl.trim().isNotEmpty()
                        }
                    },
                    runQueueBatched = {
                        WmWorkspaceBatchRunner.runBatchQueue(this@WmWorkspaceActivity, viewModel)
                    },
                    onAfterFinish = {
                        lifecycleScope.launch {
                            // Today's usage is reloaded with force; a failure becomes null, which
                            // refreshWorkspaceUsageUi receives unchanged.
                            val recent = runCatching { viewModel.loadWmTodayUses(force = true) }.getOrNull()
                            refreshWorkspaceUsageUi(recent)
                            applyQuotaFallbackIfUnknown()
                            updateWorkspacePrimaryActionButton()
                            binding.ghostcutLimitCard.isVisible = false
                            refreshRecordsFromBackend()
                        }
                    },
                )
            }
            return
        }
        // Single-video path: the first item becomes the playing item when none is set.
        if (currentPlayingId == null) {
            currentPlayingId = items[0].id
        }
        lifecycleScope.launch {
            // When a region is needed, the guard is taken and the model prefetched before the
            // picker opens; processing then starts from the launcher callback.
            if (needsEraseRegionPick()) {
                if (!beginWorkspaceProcessGuard()) return@launch
                updateWorkspacePrimaryActionButton()
                WmApiModelHolder.prefetchWmEffectiveApiModelIfNeeded()
                launchRegionPicker(items[0].publicUrl)
            } else {
                // When no region is needed, the pipeline starts at once with a null box.
                if (!beginWorkspaceProcessGuard()) return@launch
                startViapiPipeline(null)
            }
        }
    }

    /**
     * An absent task number is tracked as an empty string.
     */
    private fun onWorkspaceQueryTaskClick() {
        WmEventTracker.click("工作台", "查询任务进度", wmActiveTaskNo ?: "")
        lifecycleScope.launch { runWorkspaceQueryTask(this@WmWorkspaceActivity) }
    }

    private fun openVipWithRetention() {
        WmVipNavigator.openVip(this, resolveVipRetentionContext())
    }

    /**
     * Blank URLs are ignored. Hides the cover and full-play button, decides the preview mode,
     * releases the player if the URL changed, then sets it up and starts it without looping.
     */
    private fun play(url: String, forceReload: Boolean = false) {
        val target = url.trim()
        if (target.isEmpty()) return
        GSYVideoType.setShowType(0)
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
        // Preview applies only for an eligible non-member whose target equals the processed URL;
        // playing the original URL while a processed one exists resets workspace5sPreviewArmed to
        // false.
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
        // Release happens when forced or when either the remembered URL or the player's own URL
        // differs from the target; a failing read of the player URL counts as empty, and release
        // errors are ignored.
        if (forceReload ||
            (current.isNotEmpty() && current != target) ||
            (playerUrl.isNotEmpty() && playerUrl != target)
        ) {
            try {
                binding.playerWorkspace.release()
            } catch (_: Exception) {
            }
        }
        // Stored before setUp so later calls compare against this target.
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

    /**
     * Eligible users get the processed video with a fresh five-second preview: if the player holds
     * another URL, play reloads it, otherwise it restarts from zero in place. Everyone else
     * restarts the current video from zero with the preview disarmed.
     */
    internal fun playFullWorkspaceVideo() {
        if (workspaceNonMemberProcessedPreviewEligible()) {
            suppressNonMemberProcessedAutoResume = false
            val processed = processedVideoUrl?.trim().orEmpty()
            if (processed.isEmpty()) return
            val current = currentWorkspaceVideoUrl?.trim().orEmpty()
            val playerUrl = runCatching { binding.playerWorkspace.url.trim() }.getOrDefault("")
            // Reloads only when neither the remembered URL nor the player URL is the processed
            // one.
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
            // Drag-seek is synced again 400 ms after the restart.
            binding.playerWorkspace.postDelayed({ syncWorkspacePlayerDragSeek() }, 400L)
            return
        }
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

    /**
     * Each panel entry first asks for the process type; the choice is stored, the tab label
     * updated and the original tab selected before the import starts.
     */
    private fun onPanelBatchUpload() {
        WmEventTracker.click("工作台", "面板-批量上传")
        WmProcessTypePickSheet.show(this, wmProcessType) { picked ->
            wmProcessType = picked
            updateProcessModeTabLabel()
            workspaceViewingOriginal = true
            launchBatchPickAndUpload()
        }
    }

    private fun onPanelLinkImport() {
        WmEventTracker.click("工作台", "面板-链接导入")
        WmProcessTypePickSheet.show(this, wmProcessType) { picked ->
            wmProcessType = picked
            updateProcessModeTabLabel()
            workspaceViewingOriginal = true
            // Link import opens a dialog, not a picker.
            showLinkImportDialog(this)
        }
    }

    private fun onPanelSingleUpload() {
        WmEventTracker.click("工作台", "面板-单文件上传")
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
        // Once the processed flow has begun, the click selects the processed tab and plays the
        // processed URL, or shows the processing toast if there is none yet; nothing plays while a
        // job runs.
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
        // From the original tab the first click only selects processed; a second turns
        // VIDEO_LOGO_ERASE into VIDEO_SUBTITLE_ERASE and a third turns it back, and any type other
        // than logo or moving erase becomes logo erase.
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

}
