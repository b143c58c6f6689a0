/*
 * Hosts a workspace of WmWorkspaceItem entries for one process type, taken from the launching
 * intent. A submitted link goes through quota checking and parsing on a coroutine, then is
 * appended when the list is empty or applied only after the user agrees to clear it. A repeating
 * runnable on the player ends a 5-second preview. That preview is allowed only under the shared
 * flags checked in workspaceNonMemberProcessedPreviewEligible.
 */
package com.gq.sy.ui.wm

import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmLinkImportSupport
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    /**
     * Filled from the intent in initData, and read or appended only on the Main dispatcher during
     * link import.
     */
    private val items = ArrayList<WmWorkspaceItem>()

    /** 已处理试看：已进入「已处理」Tab */
    private var hasEnteredProcessedTabFlow: Boolean = false

    private var processedVideoUrl: String? = null

    /**
     * initData replaces this default only with one of three accepted values.
     */
    private var wmProcessType: String = "VIDEO_LOGO_ERASE"

    /**
     * Every condition must hold. For example, a user without the privilege who has a processed URL
     * and has entered the processed tab is still refused while viewing the original.
     */
    private fun workspaceNonMemberProcessedPreviewEligible(): Boolean {
        if (hasWmProcessedPlaybackPrivilege()) return false
        val p = processedVideoUrl
        if (p.isNullOrBlank()) return false
        if (workspaceViewingOriginal) return false
        if (!hasEnteredProcessedTabFlow) return false
        return true
    }

    /**
     * Stored once so that each reposting schedules the same Runnable instance.
     */
    private val workspacePreviewTickRunnable: Runnable = Runnable { workspacePreviewTick() }
    /**
     * Both this flag and workspace5sPreviewArmed must be true, or the next tick stops the loop.
     */
    private var workspacePreviewTickRunning = false
    private var workspace5sPreviewArmed = false

    // Ends the 5-second preview once playback reaches 5000 ms, otherwise polls again.
    private fun workspacePreviewTick() {
        if (!workspacePreviewTickRunning || !workspace5sPreviewArmed) return
        try {
            // The position is read only when currentState equals 2.
            if (binding.workspacePlayer.currentState == 2) {
                val p = binding.workspacePlayer.currentPositionWhenPlaying
                if (p >= 5000L) {
                    finishWorkspacePreview5s(fromAutoCompletion = false)
                    return
                }
            }
        } catch (_: Exception) {
        }
        // Polls every 280 ms, so the preview can end up to about 280 ms past 5000. For example, a
        // tick at 4900 ms misses, and the next one near 5180 ms finishes.
        binding.workspacePlayer.postDelayed(workspacePreviewTickRunnable, 280L)
    }

    // Re-fits the player host height only when the width changed.
    private val workspaceHostLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                // Posted so that the height is recomputed after the current layout pass.
                binding.workspacePlayerHost.post { adjustWorkspacePlayerHostHeight() }
            }
        }

    /**
     * Uses id when sourceId is null.
     */
    private fun workspaceItemSourceKey(item: WmWorkspaceItem): Long = item.sourceId ?: item.id

    /**
     * Starts true, so preview eligibility is false until the processed view is shown.
     */
    private var workspaceViewingOriginal: Boolean = true

    private suspend fun validateAndContinueLinkImport(url: String) {
        WmEventTracker.upload(
            "工作台",
            "链接导入-提交",
            WmEventTracker.processTypeMode(
                wmProcessType,
                WmEventTracker.clip(url, 80),
            ),
        )
        withContext(Dispatchers.Main) {
            GQToastUtils.showToast(
                this@WmWorkspaceActivity,
                getString(
                    R.string.wm_workspace_link_submitted_toast,
                    getString(R.string.wm_nav_profile),
                ),net.gq.library.R.drawable.circle_green_bg,
            )
        }
        val parsed = try {
            // A quota refusal returns early, and the finally block still hides the loading view.
            if (!WmQuotaGate.ensureLinkImport(this@WmWorkspaceActivity, url, wmProcessType)) {
                return
            }
            try {
                WmLinkImportSupport.parseLinkToWorkspaceItem(url)
            } catch (_: TimeoutCancellationException) {
                withContext(Dispatchers.Main) {
                    GQToastUtils.showToast(
                        this@WmWorkspaceActivity,
                        getString(R.string.wm_workspace_link_timeout),net.gq.library.R.drawable.circle_green_bg,
                    )
                }
                // A timeout shows its own toast and skips the parse-failure event.
                return
            } catch (_: Exception) {
                // Any other parse error becomes null and falls through to the failure path.
                null
            }
        } finally {
            // Runs on every outcome of the quota check and the parse.
            withContext(Dispatchers.Main) {
                InputBottomSheetHelperX.hideLoading()
            }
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
        // items is read on Main because the UI path mutates it there.
        val listEmpty = withContext(Dispatchers.Main) {
            items.isEmpty()
        }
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
        // If the user declines, the already-started external import, when present, is cancelled on
        // the IO dispatcher.
        if (!awaitClearCurrentListConfirm()) {
            withContext(Dispatchers.IO) {
                parsed.externalImportTaskId?.let { IndexCreationClient.cancelExternalImport(it) }
            }
            return
        }
        applyLinkAfterClear(parsed)
    }

    override fun initData() {
        @Suppress("DEPRECATION")
        val list = intent.getParcelableArrayListExtra<WmWorkspaceItem>("items")
        items.clear()
        list?.let { items.addAll(it) }
        // The extra is trimmed and must match exactly. " VIDEO_SUBTITLE_ERASE " is accepted, while
        // "video_logo_erase" is rejected and keeps the default.
        intent.getStringExtra("wmProcessType")?.trim()?.takeIf { it.isNotEmpty() }?.takeIf {
            it == "VIDEO_LOGO_ERASE" ||
                it == "VIDEO_MOVING_ERASE" ||
                it == "VIDEO_SUBTITLE_ERASE"
        }?.let { wmProcessType = it }
        // The quota snapshot is refreshed and the UI reset before the page-enter event, which
        // reports the final type and item count.
        refreshWmQuotaSnapshot()
        resetWorkspaceSessionUi()
        WmEventTracker.pageEnter(
            "工作台",
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}"),
        )
    }
}
