/*
 * Runs a video workspace screen with a single-item panel and a batch panel that share one embedded
 * GSY player and a file list. initView wires the buttons to the panel switches, pickers and
 * processing runs, and registers listeners on the shared WmWorkspaceBatchRunner and on the player
 * host. It then refreshes the list, tabs and playback state. onPause stops the preview ticker and
 * pauses playback, and onDestroy removes both listeners, cancels polling and releases the player.
 * The two preview flags carry state from the start-icon click to onResume.
 */
package com.gq.sy.ui.wm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/**
 * 视频去水印工作台，分单个处理与批量处理两个面板。
 */
@BindEventListener
class WmWorkspaceActivity :
    BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    /**
     * The adapter is given this same list, so selection toggles change items in place and only
     * need notifyItemChanged.
     */
    private val items = ArrayList<WmWorkspaceItem>()
    private lateinit var listAdapter: WmWorkspaceFileAdapter
    /** 限时预览计时是否已启动 */
    private var workspace5sPreviewArmed = false
    /**
     * Set when the user taps start during an armed preview and cleared on resume only with
     * playback privilege; while it stays true, onResume leaves a non-member on the cover instead
     * of resuming.
     */
    private var suppressNonMemberProcessedAutoResume = false
    /** 最近一次去水印得到的视频 URL */
    private var processedVideoUrl: String? = null

    /**
     * Added in initView and removed first in onDestroy, so the runner holds the listener only
     * while this activity exists.
     */
    private val batchRunnerListener = BatchRunnerListener()
    /**
     * The host view's tag caches the last width seen, so the player re-syncs only on a new width,
     * a missing tag or a non-positive size.
     */
    private val workspaceHostLayoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, _, _, _, _ ->
        if (isFinishing) return@OnLayoutChangeListener
        val w = right - left
        val h = bottom - top
        val wo = v.tag as? Int
        // Example: the first layout is 1080x600 with no tag, so 1080 is stored and the sync runs;
        // a later 1080x608 keeps the width and is skipped; rotating to 2340 wide syncs again.
        if (wo == null || wo != w || w <= 0 || h <= 0) {
            v.tag = w
            syncWorkspacePlayerSystemLayerSize(applySizeToGsyViews = false)
            try {
                binding.videoPlayer.requestLayout()
            } catch (_: Exception) {
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_wm_workspace

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flWorkspaceRoot)
        // GSYVideoType holds the show type as a static setting, so it is reset here, in onResume
        // and in onDestroy.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayerLayout.addOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        setupWorkspacePlayerChrome()
        binding.videoPlayer.setOnStartIconClick {
            // Only acts while the limited preview timer runs: it stops the timer, pauses, shows
            // the subscribe dialog and sets the flag that stops onResume from auto-playing.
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
        binding.btnBack.setOnClickListener { finish() }
        binding.tabProcess.setOnClickListener { setWorkspacePanel(WorkspacePanelAction.SINGLE) }
        binding.tabDownload.setOnClickListener { setWorkspacePanel(WorkspacePanelAction.BATCH) }

        binding.etBatchLinkInput.setOnClickListener { showBatchLinkInputSheet() }
        applyBatchLinkPanelVisibility()

        binding.btnSelectFiles.setOnClickListener { showWorkspaceFilePickSheet() }
        binding.btnStartTask.setOnClickListener { runWorkspaceSingleProcess() }

        binding.btnBatchPasteParse.setOnClickListener { runWorkspaceBatchPasteAndExtract() }
        binding.btnBatchStart.setOnClickListener { runWorkspaceBatchDownload() }

        binding.btnSelectAll.setOnClickListener { toggleSelectAll() }
        binding.btnClear.setOnClickListener { clearWorkspaceFiles("") }
        WmWorkspaceBatchRunner.addListener(batchRunnerListener)
        binding.tvVipExpiredHint.setOnClickListener { showWorkspaceVipExpiredHintDialog() }

        binding.rvFiles.layoutManager = LinearLayoutManager(this)
        listAdapter =
            WmWorkspaceFileAdapter(
                items,
                object : WmWorkspaceFileAdapter.ItemClickListener {
                    override fun onFileNameClick(item: WmWorkspaceItem, position: Int) {
                        quickViewWorkspaceList(item)
                    }

                    override fun onItemClick(item: WmWorkspaceItem, position: Int) {
                        // Taps are ignored while a batch runs, so the selection cannot change
                        // mid-run.
                        if (WmWorkspaceBatchRunner.isBusy) return
                        items[position].selected = !items[position].selected
                        listAdapter.notifyItemChanged(position)
                        syncSelectAllState()
                    }
                },
                object : WmWorkspaceFileAdapter.ItemLongClickListener {
                    override fun onItemLongClick(item: WmWorkspaceItem, position: Int) {
                        if (WmWorkspaceBatchRunner.isBusy) return
                        // A long press only shows a toast.
                        com.common.widget.toast.ToastUtils.show("无效")
                    }
                }
            )
        binding.rvFiles.adapter = listAdapter
        binding.ivClearList.setOnClickListener { clearItemsListOnly() }
        // These refreshes come after the adapter is attached, so the list and buttons match the
        // initial items.
        updateListChrome()
        applyWorkspaceTabStyles()
        updateProcessModeTabLabel()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
    }

    override fun onDestroy() {
        WmWorkspaceBatchRunner.removeListener(batchRunnerListener)
        cancelWmPolling()
        binding.videoPlayerLayout.removeOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        stopWorkspacePreviewTicker()
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        try {
            binding.videoPlayer.setOnStartIconClick(null)
            binding.videoPlayer.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onPause() {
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
        // Playback privilege clears the suppression, so members always go to the resume branch
        // below.
        if (hasWmProcessedPlaybackPrivilege()) {
            suppressNonMemberProcessedAutoResume = false
        }
        // A non-member who was stopped at the preview limit is kept paused on the cover with the
        // full-play button and the pending overlay, and the preview is disarmed.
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
            // The cover is reloaded only when the last processed URL is non-blank after trimming.
            processedVideoUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { loadWorkspaceCoverFrameFromUrl(it) }
            updatePendingProcessOverlay()
        } else {
            // In every other case playback resumes.
            try {
                binding.videoPlayer.onVideoResume()
            } catch (_: Exception) {
            }
        }
    }

    companion object {}

    /**
     * Passed to setWorkspacePanel by the two tab buttons.
     */
    enum class WorkspacePanelAction {
        SINGLE,
        BATCH
    }
}
