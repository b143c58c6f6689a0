/*
 * Runs the workspace screen for removing video watermarks. It tracks the selected item, whether
 * the original or the processed video is shown, and any running remote job, and keeps the
 * overlays, tabs and primary action button in step with that state. A processing task is polled
 * until it reaches a terminal status. Its result is applied on the main thread only if the
 * selection is unchanged; otherwise, or on failure, the UI rolls back to the original video. A
 * timing rule decides when a processed preview counts as finished, and a session reset clears all
 * job and result state before a new import or batch starts.
 */
package com.gq.sy.ui.wm

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gq.sy.R
import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.bean.resolvedLnkimp
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmTaskStatusPoller
import com.gq.sy.bean.wm.WmVideoDurationUtil
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.hjq.toast.ToastUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {
    /**
     * Workspace entries. currentPlayingId refers to the id of one of them, or is null when nothing
     * is selected.
     */
    private val items = ArrayList<WmWorkspaceItem>()
    private var currentPlayingId: Long? = null
    /**
     * True while the original tab is shown and false while the processed tab is shown. Overlay and
     * pending-state checks read it.
     */
    private var workspaceViewingOriginal = true
    private var hasEnteredProcessedTabFlow = false
    /**
     * Process type passed to WmVipRetentionContext.forVideo when the retention context is built.
     */
    private var wmProcessType = "VIDEO_LOGO_ERASE"
    private var processedVideoUrl: String? = null
    private var suppressNonMemberProcessedAutoResume = false
    private var viapiJobRunning = false
    private var workspaceAsyncUiVisible = false
    private var wmActiveTaskNo: String? = null
    private var workspace5sPreviewArmed = false
    /**
     * Uptime in milliseconds at which the preview was armed.
     * shouldDeferWorkspaceProcessedPreviewFinish measures elapsed time from it.
     */
    private var workspacePreviewArmedAtMs = 0L
    /**
     * When positive, this duration takes priority over the player's own duration in
     * resolveVipRetentionContext.
     */
    private var lastBillableDurationSec: Int? = null

    /**
     * Returns without touching the UI if awaitTerminal yields null. Statuses are trimmed and
     * upper-cased, so "success" also matches. Any other status leaves the task number and the
     * running flag as they are.
     */
    private suspend fun pollWmTaskUntilTerminal(taskNo: String, inputUrl: String, sourceIdSnapshot: Long?) {
        val payload = WmTaskStatusPoller.awaitTerminal(taskNo) ?: return
        when (payload.status?.trim()?.uppercase(Locale.ROOT)) {
            "SUCCESS", "SUCCEEDED", "FINISHED" -> {
                val resultUrl = payload.resultUrl?.trim().orEmpty()
                // Field and view updates run on the main thread, because the poll may resume
                // elsewhere.
                withContext(Dispatchers.Main) {
                    wmActiveTaskNo = null
                    viapiJobRunning = false
                    hideAsyncProcessUi()
                    // The selection changed while polling, or the task produced no output
                    if (resultUrl.isEmpty() || currentPlayingId != sourceIdSnapshot) {
                        // Clears the processed state and replays the original for the current
                        // selection.
                        rollbackProcessedTabUi()
                        return@withContext
                    }
                    processedVideoUrl = resultUrl
                    workspaceViewingOriginal = false
                    refreshWorkspaceDownloadSubtitle()
                    updateWorkspacePrimaryActionButton()
                    applyWorkspaceTabStyles()
                    play(resultUrl, true)
                }
            }
            "FAIL", "FAILED" -> {
                withContext(Dispatchers.Main) {
                    wmActiveTaskNo = null
                    viapiJobRunning = false
                    hideAsyncProcessUi()
                    rollbackProcessedTabUi()
                }
            }
            else -> Unit
        }
    }

    private suspend fun readVideoDurationSec(url: String): Int? =
        WmVideoDurationUtil.readDurationSec(url)

    /**
     * The overlay needs three things at once: async UI visible, the processed tab shown, and a
     * selection. The exit hint is shown more broadly, also during a batch run or a running job,
     * even on the original tab.
     */
    private fun refreshAsyncOverlayVisibility() {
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
        if (showOverlay) {
            // Keeps the captcha container above the overlay that has just been shown.
            binding.captchaContainer.bringToFront()
        }
    }

    private fun refreshWmQuotaSnapshot() {
        // Refreshes the action button from within the lifecycle scope.
        lifecycleScope.launch {
            updateWorkspacePrimaryActionButton()
        }
    }

    private fun refreshWorkspaceDownloadSubtitle() {
        // The subtitle is hidden first, so an old duration never shows while the new one is being
        // read.
        binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        val url = processedVideoUrl?.trim().orEmpty()
        if (url.isEmpty()) return
        lifecycleScope.launch(Dispatchers.IO) {
            val durationSec = readVideoDurationSec(url) ?: return@launch
            // A null or non-positive duration leaves the subtitle hidden. For example, 125 s is
            // shown as "02:05".
            if (durationSec <= 0) return@launch
            withContext(Dispatchers.Main) {
                binding.tvWorkspaceDownloadSubtitle.text =
                    String.format(Locale.ROOT, "%02d:%02d", durationSec / 60, durationSec % 60)
                binding.tvWorkspaceDownloadSubtitle.visibility = View.VISIBLE
            }
        }
    }

    private fun setWorkspaceUploadProgressVisible(visible: Boolean) {
        binding.layoutWorkspaceUploadProgress.visibility = if (visible) View.VISIBLE else View.GONE
        // Upload and import triggers are disabled while upload progress is shown and enabled again
        // when it is hidden.
        binding.llUploadLocal.isEnabled = !visible
        // The batch trigger is touched only when the batch flag is on, and the import-link trigger
        // only when either flag is on.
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
        binding.jzVideo.setListener(object : WorkspaceVideoPlayer.Listener {
            override fun onPlayError(message: String?) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
            }

            override fun onPrepared(durationSec: Int) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
                // Re-syncs drag seeking once the duration is known. The preview ticker starts only
                // if a preview was armed.
                syncWorkspacePlayerDragSeek()
                if (workspace5sPreviewArmed) {
                    startWorkspacePreviewTicker()
                }
            }

            override fun onPlaying() {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
            }

            override fun onBuffering() {
                showWorkspacePlayerLoading()
            }

            override fun onCompletion() {
                // While the preview is deferred, the overlay and button stay as they are.
                if (shouldDeferWorkspaceProcessedPreviewFinish()) return
                refreshAsyncOverlayVisibility()
                updateWorkspacePrimaryActionButton()
            }
        })
        syncWorkspacePlayerDragSeek()
    }

    /** A processed preview finishes only after 4.5 s, or near the end once 0.7 s have passed. */
    private fun shouldDeferWorkspaceProcessedPreviewFinish(): Boolean {
        // Only a non-member processed preview can be deferred. Every other playback finishes at
        // once.
        if (!workspaceNonMemberProcessedPreviewEligible()) return false
        val elapsedMs = SystemClock.uptimeMillis() - workspacePreviewArmedAtMs
        // A failed read of the player counts as 0, which makes nearEnd false.
        val positionMs = runCatching { binding.jzVideo.currentPositionWhenPlaying }.getOrDefault(0L)
        val durationMs = runCatching { binding.jzVideo.duration }.getOrDefault(0L)
        // Example: with a duration of 10000 ms and a position of 9300 ms, nearEnd is true. At 800
        // ms elapsed the preview is not deferred, and at 500 ms it is. Clips of 800 ms or shorter
        // are never near the end.
        val nearEnd = durationMs > 800L && positionMs >= durationMs - 800L
        return !(elapsedMs >= 4500L || nearEnd && elapsedMs >= 700L)
    }

    private fun shouldShowWorkspacePendingOverlay(): Boolean {
        // True only when no async UI or job is active, the processed tab flow has not been
        // entered, the processed tab is shown with a selection, and there is no processed URL yet.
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

    private fun showAsyncQueryProcessingHint() {
        ToastUtils.show(getString(R.string.wm_workspace_async_query_processing_hint))
    }

    private fun showBatchProcessModal(processing: Boolean) {
        // Shows the batch modal above the other views and refreshes its title.
        binding.flWorkspaceBatchModal.visibility = View.VISIBLE
        binding.flWorkspaceBatchModal.bringToFront()
        updateBatchModalTitle()
    }

    /**
     * Switches back to the original tab and disarms the preview, then picks what to play. That is
     * the selected item's URL if found. Otherwise a lone item is auto-selected. With several items
     * the user is asked to tap the list.
     */
    private fun replayOriginalForCurrentSelection() {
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
            // If the selected id is no longer in items, the method falls through to the size
            // checks.
            item?.publicUrl?.let { url ->
                play(url, hasEnteredProcessedTabFlow)
                return
            }
        }
        if (items.size == 1) {
            currentPlayingId = items[0].id
            play(items[0].publicUrl, hasEnteredProcessedTabFlow)
            return
        }
        if (items.size > 1) {
            ToastUtils.show(getString(R.string.wm_workspace_tap_list_to_play))
        }
        // Reached only when nothing was played, including when items is empty.
        updateWorkspacePrimaryActionButton()
    }

    private fun resetWorkspaceSessionUi() {
        // Resets the batch runner before the local job flags are cleared.
        WmWorkspaceBatchRunner.resetForNewWorkspaceSession()
        binding.flWorkspaceBatchModal.visibility = View.GONE
        viapiJobRunning = false
        workspaceAsyncUiVisible = false
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        suppressNonMemberProcessedAutoResume = false
        // Polling is cancelled before the task number is cleared.
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        updateWorkspacePrimaryActionButton()
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    /**
     * Returns null when there is no selection, the id is missing from items, or the trimmed URL is
     * empty.
     */
    private fun resolveCurrentOriginalVideoUrl(): String? {
        val id = currentPlayingId ?: return null
        val item = items.find { it.id == id } ?: return null
        return item.publicUrl.trim().takeIf { it.isNotEmpty() }
    }

    private fun resolveVipRetentionContext(): WmVipRetentionContext? {
        lastBillableDurationSec?.takeIf { it > 0 }?.let { sec ->
            return WmVipRetentionContext.forVideo(wmProcessType, sec)
        }
        // Converts the player duration from milliseconds to seconds by integer division. For
        // example, 65400 ms gives 65 s, while 999 ms gives 0 and so a null result.
        val durationSec = runCatching {
            val duration = binding.jzVideo.duration
            if (duration > 0L) (duration / 1000).toInt() else 0
        }.getOrDefault(0)
        if (durationSec <= 0) return null
        return WmVipRetentionContext.forVideo(wmProcessType, durationSec)
    }

    /**
     * Clears the processed state first, so the replay that follows shows the original tab.
     */
    private fun rollbackProcessedTabUi() {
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

    private fun showLinkImportDialog() {
        // The URL entered in the dialog goes to the view model's importMediaLink.
        WmLinkImportDialog.show(this) { url ->
            mViewModel.importMediaLink(url)
        }
    }

    /**
     * Asks for confirmation before clearing the workspace. Cancel does nothing. OK resets the
     * session, then opens the link import dialog for SINGLE or the batch modal for BATCH.
     */
    private fun showReplaceThen(action: WorkspacePanelAction) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_workspace_clear_confirm_title)
            .setMessage(R.string.wm_workspace_clear_confirm_message)
            .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel, null)
            .setPositiveButton(R.string.wm_workspace_clear_confirm_ok) { _, _ ->
                lifecycleScope.launch {
                    resetWorkspaceSessionUi()
                    when (action) {
                        WorkspacePanelAction.SINGLE -> showLinkImportDialog()
                        WorkspacePanelAction.BATCH -> showBatchProcessModal(false)
                    }
                }
            }
            .show()
    }

    private fun showWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.visibility = View.VISIBLE
    }

    /**
     * Chooses which panel opens after the workspace has been cleared.
     */
    enum class WorkspacePanelAction {
        SINGLE,
        BATCH,
    }
}
