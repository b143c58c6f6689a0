package com.gq.sy.ui.wm

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmEntitlementHelper
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.WmProcessTypeLabels
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmSourceProcessData
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.inpaintMasksFromIntent
import com.gq.sy.constant.isMember
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.gq.sy.db.AppDatabase
import com.gq.sy.manager.PictureManager
import com.hjq.toast.ToastUtils
import java.util.ArrayDeque
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    lateinit var listAdapter: WmWorkspaceFileAdapter
    val items = ArrayList<WmWorkspaceItem>()

    /**
     * Batch region picking state. The queue holds items still waiting for a pick, and the current
     * item is the one whose picker is open. Regions and masks are collected by source key, and the
     * runner items are those handed to WmWorkspaceBatchRunner.
     */
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private val pendingBatchSubtitleRegions: MutableMap<Long, WmSubtitleRegion> = LinkedHashMap()
    private val pendingBatchInpaintMasks: MutableMap<Long, List<WmInpaintMask>> = LinkedHashMap()
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    var pendingSingleProcessItem: WmWorkspaceItem? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null

    private var sessionPaidExportEntitled = false

    var wmActiveTaskNo: String? = null

    var viapiJobRunning = false

    var processedVideoUrl: String? = null
    var currentWorkspaceVideoUrl: String? = null
    var currentPlayingId: Long? = null

    /** 处理类型。 */
    var wmProcessType: String = "VIDEO_LOGO_ERASE"

    /** true：当前画面为原视频；false：为处理后视频（需已成功）。 */
    var workspaceViewingOriginal = true

    /** true：5s 试看进行中，结束时暂停并按需弹开通会员。 */
    var workspace5sPreviewArmed = false

    /** 非会员处理后视频试看结束后为 true，阻止自动续播。 */
    var suppressNonMemberProcessedAutoResume = false

    /** 会话级配额快照。 */
    var wmQuotaSnapshot: WmQuotaPayload? = null

    /** 异步处理界面是否显示。 */
    var workspaceAsyncUiVisible = false

    var asyncThumbLoadedForUrl: String? = null

    fun commitBatchItemSuccess(item: WmWorkspaceItem, out: String) {
        val sourceUrl = item.publicUrl.trim()
        val resultUrl = out.trim()
        // A result URL equal to the source only triggers a notice; the item is still marked
        // SUCCEEDED below.
        if (resultUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        val idx = items.indexOfFirst { it.id == item.id }
        if (idx >= 0) {
            items[idx] = items[idx].copy(processedVideoUrl = resultUrl, status = "SUCCEEDED")
            listAdapter.notifyItemChanged(idx)
        }
        // 非批量运行中：单条结果在此入库，正在播放该条时切到处理后视频
        if (!WmWorkspaceBatchRunner.isActive && !WmWorkspaceBatchRunner.allDone) {
            // The record is keyed by the item's sourceId, falling back to its id when sourceId is
            // null.
            insertWmProcessedRecord(resultUrl, sourceUrl, item.id, item.sourceId ?: item.id)
            if (currentPlayingId == item.id) {
                // Cleared so that a non-member trial which ended earlier does not block playback
                // of the new result.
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
        // While a batch runs, or after it has finished, no record is inserted and playback is left
        // alone; only the quota snapshot is refreshed.
        refreshWmQuotaSnapshot()
    }

    private fun finishClickHandler(activity: WmWorkspaceActivity, view: View) {
        WmEventTracker.click("工作台", "返回")
        activity.finish()
    }

    private fun panelSingleUploadClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelSingleUpload()
    }

    private fun panelBatchUploadClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelBatchUpload()
    }

    private fun panelLinkImportClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onPanelLinkImport()
    }

    private fun replayOriginalTabClickHandler(activity: WmWorkspaceActivity, view: View) {
        WmEventTracker.click("工作台", "Tab-原视频")
        activity.replayOriginalForCurrentSelection()
    }

    private fun processSideTabClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onProcessSideTabClick()
    }

    private fun workspaceGenerateClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceGenerateClick()
    }

    private fun workspaceGenerateRetryClickHandler(activity: WmWorkspaceActivity, view: View) {
        // Retry repeats the normal generate flow.
        activity.onWorkspaceGenerateClick()
    }

    private fun workspaceQueryTaskClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceQueryTaskClick()
    }

    private fun batchQueryResultClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onBatchQueryResultClick()
    }

    private fun workspaceDownloadProcessedClickHandler(activity: WmWorkspaceActivity, view: View) {
        activity.onWorkspaceDownloadProcessedClick()
    }

    private fun deleteSingleItemClickHandler(activity: WmWorkspaceActivity, view: View) {
        // Only a single-item list can be deleted here; singleOrNull yields null for zero or
        // several items.
        val item = activity.items.singleOrNull() ?: return
        activity.deleteItem(item)
    }

    private fun ghostcutRegionResultHandler(activity: WmWorkspaceActivity, result: ActivityResult) {
        activity.handleRegionPickerResult(result.resultCode, result.data, true)
    }

    fun deleteItem(item: WmWorkspaceItem) {
        WmEventTracker.click("工作台", "删除素材", "id=${item.id}")
        val localId = item.id
        lifecycleScope.launch {
            try {
                val r = viewModel.deleteSourceVideo(item.id)
                if (r == null) {
                    ToastUtils.show(getString(R.string.str_net_request_error))
                } else {
                    ToastUtils.show("已删除")
                }
                // Local processed records are removed whatever the server returned; only a thrown
                // exception skips this step.
                AppDatabase.instance.parseDao().deleteWmProcessedByWmSourceId(localId)
                val idx = items.indexOfFirst { it.id == localId }
                if (idx >= 0) {
                    items.removeAt(idx)
                    // Playback state is cleared only when the deleted item was the one playing.
                    if (currentPlayingId == localId) {
                        currentPlayingId = null
                        currentWorkspaceVideoUrl = null
                        processedVideoUrl = null
                    }
                    listAdapter.notifyDataSetChanged()
                    updatePlayerSectionVisibility()
                }
                refreshWmQuotaSnapshot()
            } catch (_: CancellationException) {
            } catch (throwable: Throwable) {
                ToastUtils.show("删除失败")
            }
        }
    }

    fun failProcessUiRollback() {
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
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
    }

    private fun finishBatchSubtitleRegionFlowAndStartRunner() {
        // Copies are taken before the pending state is cleared, so the runner receives the
        // collected regions and masks.
        val runnerItems = pendingBatchSubtitleItemsForRunner
        val regions = pendingBatchSubtitleRegions.toMap()
        val inpaintMasks = pendingBatchInpaintMasks.toMap()
        clearBatchSubtitleRegionState()
        // With no runner items, the process guard is released and nothing starts.
        if (runnerItems.isNullOrEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        showBatchProcessModal(true)
        applyBatchRunnerRunningUi()
        WmWorkspaceBatchRunner.start(wmProcessType, runnerItems, regions, inpaintMasks)
    }

    fun finishWorkspacePreview5s(fromAutoCompletion: Boolean = false) {
        if (!workspace5sPreviewArmed) {
            return
        }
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
        // Only the auto-completion path may defer; a direct call always finishes the preview.
        if (fromAutoCompletion && shouldDeferWorkspaceProcessedPreviewFinish()) {
            return
        }
        stopWorkspacePreviewTicker()
        workspace5sPreviewArmed = false
        try {
            binding.workspaceVideoPlayer.onVideoPause()
        } catch (_: Exception) {
        }
        if (workspaceNonMemberProcessedPreviewEligible()) {
            // Stops the processed video from resuming by itself after a non-member's trial.
            suppressNonMemberProcessedAutoResume = true
            ToastUtils.show(getString(R.string.wm_trial_open_vip_for_full))
            openVipWithRetention()
            return
        }
        val url = currentWorkspaceVideoUrl
        binding.ivWorkspaceVideoCover.isVisible = true
        binding.btnWorkspacePlayFull.isVisible = true
        if (!url.isNullOrEmpty()) {
            loadWorkspaceCoverFrameFromUrl(url)
        }
    }

    private fun isPlayingProcessedOutput(): Boolean {
        // Both URLs are trimmed. An empty processed URL never counts as playing, even when the
        // current URL is also empty.
        val p = processedVideoUrl?.trim().orEmpty()
        val c = currentWorkspaceVideoUrl?.trim().orEmpty()
        return p.isNotEmpty() && c == p
    }

    private fun handleRegionPickerResult(resultCode: Int, data: Intent?, ghostcut: Boolean) {
        // Cancelling ends only the batch region flow; pendingSingleProcessItem is left as it was.
        if (resultCode != RESULT_OK) {
            if (pendingBatchSubtitleCurrentItem != null) {
                cancelBatchSubtitleRegionFlow()
            }
            return
        }
        val batchItem = pendingBatchSubtitleCurrentItem
        if (batchItem != null) {
            pendingBatchSubtitleCurrentItem = null
            // With applySameRegion, the picked region or masks go to every runner item,
            // overwriting earlier picks. The remaining queue is dropped and the runner starts at
            // once.
            val applySame = data?.getBooleanExtra("applySameRegion", false) == true
            if (ghostcut) {
                // An empty list is used when there is no intent or it holds no masks.
                val masks = data?.inpaintMasksFromIntent().orEmpty()
                if (applySame) {
                    val runnerItems = pendingBatchSubtitleItemsForRunner.orEmpty()
                    for (it in runnerItems) {
                        // The map is keyed by workspaceItemSourceKey, so items sharing a key share
                        // one entry.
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
            launchNextBatchSubtitleRegion()
            return
        }
        val item = pendingSingleProcessItem ?: return
        // Cleared before the request starts, so a repeated picker result cannot submit the same
        // item twice.
        pendingSingleProcessItem = null
        lifecycleScope.launch {
            try {
                // Only one of masks or region is sent: masks for ghostcut, a subtitle region
                // otherwise.
                val masks = if (ghostcut) data?.inpaintMasksFromIntent() else null
                val region = if (!ghostcut) WmSubtitleRegion.fromIntent(data) else null
                val data = viewModel.processSourceVideo(
                    processTypeCode = wmProcessType,
                    id = item.id,
                    subtitleRegion = region,
                    inpaintMasks = masks
                )
                if (data == null) {
                    failProcessUiRollback()
                    return@launch
                }
                handleSourceProcessResponse(data, item.publicUrl)
            } catch (_: CancellationException) {
                failProcessUiRollback()
            } catch (throwable: Throwable) {
                ToastUtils.show("处理失败")
                failProcessUiRollback()
            }
        }
    }

    fun handleSourceProcessResponse(data: WmSourceProcessData?, inputUrl: String) {
        // The job flag and processing overlay are cleared before the result is checked, so failure
        // also releases them.
        viapiJobRunning = false
        binding.flWorkspacePlayerProcessingOverlay.isVisible = false
        val out = data?.processedVideoUrl?.trim().orEmpty()
        // A blank processedVideoUrl is treated as a failure.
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
        // The response sourceId wins over the playing one. A known source always gives the id
        // "wm_<sid>"; without one, a random UUID makes each record id distinct.
        val sid = responseSourceId ?: playingSourceId
        val code = wmProcessType
        val title = WmProcessTypeLabels.recordTitle(this, code)
        val rid = if (sid != null) "wm_$sid" else "wm_${UUID.randomUUID()}"
        val bean = ParseBean(rid, null, null, resultUrl, title, sourceUrl, System.currentTimeMillis())
        bean.wmProcessStatus = "SUCCEEDED"
        // Runs on MyApp.appIoScope rather than lifecycleScope, so the insert is not bound to this
        // activity's lifecycle.
        MyApp.appIoScope.launch {
            AppDatabase.instance.parseDao().insert(bean)
        }
    }

    fun hideAsyncProcessUi() {
        workspaceAsyncUiVisible = false
        // Resetting the URL makes the next display load its thumbnail again.
        asyncThumbLoadedForUrl = null
        refreshAsyncOverlayVisibility()
    }

    fun hideWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.isVisible = false
    }

    fun formatWorkspaceDurationMs(totalMs: Long): String {
        // Integer division truncates and negatives clamp to zero. Minutes are not folded into
        // hours: 125000 gives "2:05", 1999 gives "0:01", and 3725000 gives "62:05".
        val sec = (totalMs / 1000L).coerceAtLeast(0L)
        return "%d:%02d".format(sec / 60L, sec % 60L)
    }

    fun launchBatchPickAndUpload() {
        // At most 9 videos can be picked at once.
        PictureManager.selectVideo("批量选择视频", this, 9) { picked ->
            viewModel.uploadBatchVideos(picked)
        }
    }
}
