/*
 * Plays one video URL from the fragment arguments, resizes the player to the video's aspect ratio,
 * and gates save, copy and share behind free-trial, VIP and legacy-parse checks. Each call to play
 * resets all preview state and picks a mode. In FIVE_SEC mode a polling ticker pauses playback at
 * 5 s. In HALF_DURATION mode a cap is enforced by the progress listener and the player's blocked
 * and rewind callbacks, with flags mirrored into the player by syncHalfPreviewCapToPlayer. The cap
 * limit comes from a background duration probe or from the player's own duration, whichever
 * arrives first. Reaching the cap first marks it exhausted, then pauses and seeks on the next
 * frame, then marks it applied; scrubbing back below the cap clears those flags.
 */
package com.gq.sy.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseFragment
import com.common.frame.extension.copy
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.DownloadUtil
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.databinding.FragmentVideoBinding
import com.gq.sy.http.NetManager
import com.gq.sy.manager.PermissionManager
import com.gq.sy.ui.vip.VipActivity
import com.gq.sy.ui.wm.WmVipNavigator
import com.gq.sy.util.ShareUtil
import com.gq.sy.util.WmVideoDurationUtil
import com.gq.sy.widget.VideoPlayer
import com.hjq.toast.ToastUtils
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class VideoFragment : BaseFragment<HomeViewModel, FragmentVideoBinding>() {

    /**
     * Null when the argument is missing or not a String; initData then plays nothing.
     */
    private val url by lazy { arguments?.get("url") as? String }

    /**
     * Boolean arguments default to false when absent or of another type. When true, save opens the
     * VIP page instead of downloading, and FIVE_SEC preview is used unless HALF_DURATION wins in
     * play.
     */
    private val wmSaveNeedsVip by lazy { arguments?.get("wmSaveNeedsVip") as? Boolean ?: false }
    /** 为 true 时隐藏底栏并让播放区占满 */
    private val compactToolbar by lazy { arguments?.get("compactToolbar") as? Boolean ?: false }

    /**
     * Passed to viewModel.runLegacyParseGate by save, copy and share.
     */
    private val skipLegacyParseFree by lazy { arguments?.get("skipLegacyParseFree") as? Boolean ?: false }

    /**
     * Enables the commercial export check on save and share, and selects HALF_DURATION when
     * wmRecordProcessing is false.
     */
    private val wmRecordFreeTrial by lazy { arguments?.get("wmRecordFreeTrial") as? Boolean ?: false }

    /**
     * When true, a free trial gets no half-duration preview and falls back to FIVE_SEC or NONE.
     */
    private val wmRecordProcessing by lazy { arguments?.get("wmRecordProcessing") as? Boolean ?: false }

    /** 写入 [ParseBean.wmProcessBilling]，用于商业化导出放行判断。 */
    private val wmProcessBilling by lazy { arguments?.get("wmProcessBilling") as? String }

    override fun layoutId(): Int = R.layout.fragment_video

    override fun initData() {
        url?.let { play(it) }
    }

    enum class PreviewMode { NONE, FIVE_SEC, HALF_DURATION }

    /** 免费体验且任务非处理中时为 HALF_DURATION（到上限后禁播并弹 VIP，见 [syncHalfPreviewCapToPlayer]），需 VIP 保存时为 FIVE_SEC。 */
    private var previewMode: PreviewMode = PreviewMode.NONE
    /**
     * Cleared by stopPreviewTicker so that an already queued tick exits instead of rescheduling.
     */
    private var previewTickRunning = false
    /**
     * Set only in the finally block of the posted pause/seek in enforceHalfPreviewCap.
     */
    private var halfPreviewCapApplied = false
    /**
     * True between marking the cap exhausted and running the posted pause/seek, so a second
     * enforcement in that window does not post again.
     */
    private var halfPreviewCapApplying = false

    /** 视频原始宽高，用于按比例计算播放区高度（钳在 198dp 与屏高 55% 之间）。 */
    private var videoNaturalW = 0
    private var videoNaturalH = 0

    /**
     * Example: player width 1080 with a 1920x1080 video gives 1080/1920*1080 = 607 px. A 1080x1920
     * video gives 1920 px, which is clamped to 55% of screen height. Without a known size, the
     * height falls back to 16:9.
     */
    private fun syncVideoPlayerAspectHeight() {
        // Reset on every call, before the compact check, so compact mode also keeps the default
        // scaling.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        // In compact mode the height comes from the parent constraints set in initView, so no
        // resizing is done.
        if (compactToolbar) return
        val p = binding.videoPlayer
        val w = p.width
        // Width is 0 before the first layout, so the ratio cannot be computed yet.
        if (w <= 0) return
        val vw = p.currentVideoWidth
        val vh = p.currentVideoHeight
        // Only positive sizes are stored, so the last known size survives moments when the player
        // reports 0.
        if (vw > 0 && vh > 0) {
            videoNaturalW = vw
            videoNaturalH = vh
        }
        val dm = resources.displayMetrics
        val maxH = (dm.heightPixels * 0.55f).toInt()
        val minH = (198f * dm.density).toInt()
        // maxOf keeps the range valid when 55% of the screen is smaller than 198dp; otherwise
        // coerceIn would throw.
        val newH =
            if (videoNaturalW > 0 && videoNaturalH > 0) {
                (videoNaturalH.toFloat() / videoNaturalW * w).toInt()
            } else {
                (w * 9f / 16f).toInt()
            }.coerceIn(minH, maxOf(minH, maxH))
        val lp = p.layoutParams
        // Setting layout params triggers a new layout, which fires the layout listener and calls
        // this again; returning when the height is unchanged ends that cycle.
        if (lp.height == newH) return
        lp.height = newH
        p.layoutParams = lp
    }

    /**
     * Compact mode pins the player to the parent's top and bottom with height 0 so it fills the
     * screen. Otherwise the player starts at 198dp, anchored to the top only, and is resized
     * later.
     */
    override fun initView() {
        binding.llVideoBottomActions.visibility = if (compactToolbar) View.GONE else View.VISIBLE
        if (compactToolbar) {
            binding.videoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                height = 0
            }
            binding.videoPlayer.progressBarEnabled = true
        } else {
            binding.videoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = resources.getDimensionPixelSize(com.common.frame.R.dimen.dp_198)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            binding.videoPlayer.progressBarEnabled = false
        }
        binding.videoPlayer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncVideoPlayerAspectHeight()
        }
        binding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // The video size is often first known when the player is prepared, so the resize is
            // posted until after that callback.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                binding.videoPlayer.post { syncVideoPlayerAspectHeight() }
            }
        })
        // The player calls this when playback is attempted while its half-preview gate reports the
        // cap as exhausted.
        binding.videoPlayer.onHalfPreviewBlocked = {
            onHalfPreviewPlayBlockedByPlayer()
        }
        binding.videoPlayer.onHalfPreviewRewindBelowCap = {
            resetHalfPreviewAfterScrubBack()
        }
        // Runs on every progress update. Example with limit 30000 and tolerance 80: position 29950
        // is at least 29920, so the cap is enforced once. After that, 29950 keeps the player held
        // at the cap, and 10000 counts as a scrub back and clears the cap.
        binding.videoPlayer.setGSYVideoProgressListener { _, _, currentPosition, duration ->
            syncVideoPlayerAspectHeight()
            if (previewMode != PreviewMode.HALF_DURATION) return@setGSYVideoProgressListener
            val player = binding.videoPlayer
            resolveHalfPreviewLimitMs(player)
            syncHalfPreviewCapToPlayer()
            val limit = halfPreviewLimitMs
            // Limit is still unknown (-1) or invalid (0), so there is nothing to enforce.
            if (limit <= 0L) return@setGSYVideoProgressListener
            if (halfPreviewCapApplied || halfPreviewExhausted) {
                if (currentPosition > limit - HALF_PREVIEW_CAP_TOLERANCE_MS) {
                    maintainHalfPreviewCapOnly()
                } else {
                    resetHalfPreviewAfterScrubBack()
                }
                return@setGSYVideoProgressListener
            }
            if (currentPosition >= limit - HALF_PREVIEW_CAP_TOLERANCE_MS) {
                // The flag makes crossing the cap fire once; it is re-armed only after a progress
                // update below the cap.
                if (halfPreviewWasBelowCap) {
                    halfPreviewWasBelowCap = false
                    WmEventTracker.use("记录详情视频", "试看到达预览上限")
                    enforceHalfPreviewCap(showDialogIfNeeded = true)
                }
                return@setGSYVideoProgressListener
            }
            // Re-arms the one-time crossing detection.
            halfPreviewWasBelowCap = true
        }
    }

    override fun initListener() {

        binding.saveButton.setSingleClick {
            WmEventTracker.clickRecordSave("视频")
            // Runs on the view's lifecycle scope, so it is cancelled when the view is destroyed.
            // The free-trial export check runs first, then the VIP redirect, then storage
            // permission, the legacy parse gate and the download.
            viewLifecycleOwner.lifecycleScope.launch {
                if (wmRecordFreeTrial) {
                    val bean = stubRecordBean()
                    if (!WmRecordExportGate.hasCommercialExportRight(bean)) {
                        WmEventTracker.click("记录详情视频", "保存-免费体验拦截")
                        WmRecordExportGate.showFreeTrialExportBlocked(activity)
                        return@launch
                    }
                }
                if (wmSaveNeedsVip) {
                    ToastUtils.show(getString(R.string.wm_trial_open_vip_for_download))
                    activity?.navigateTo(VipActivity::class.java)
                } else {
                    WmEventTracker.click("记录详情视频", "保存视频")
                    PermissionManager.requireStorePermission("保存视频") {
                        viewModel.runLegacyParseGate(skipLegacyParseFree) {
                            // Downloads the URL currently set on the player, which is the one
                            // passed to play.
                            DownloadUtil.downloadFile(binding.videoPlayer.url) {
                                ToastUtils.show(if (it) "保存成功" else "保存失败")
                                if (it) WmEventTracker.result("记录详情视频","保存成功")
                            }
                        }
                    }
                }
            }
        }

        // Copy has no free-trial or VIP check, only the legacy parse gate.
        binding.copyButton.setSingleClick {
            NetManager.save("复制视频链接")
            viewModel.runLegacyParseGate(skipLegacyParseFree) {
                copy(binding.videoPlayer.url)
            }
        }

        // Share repeats save's free-trial check but skips the wmSaveNeedsVip redirect.
        binding.shareButton.setSingleClick {
            WmEventTracker.clickRecordShare("视频")
            viewLifecycleOwner.lifecycleScope.launch {
                if (wmRecordFreeTrial) {
                    val bean = stubRecordBean()
                    if (!WmRecordExportGate.hasCommercialExportRight(bean)) {
                        WmEventTracker.click("记录详情视频", "分享-免费体验拦截")
                        WmRecordExportGate.showFreeTrialExportBlocked(activity)
                        return@launch
                    }
                }
                WmEventTracker.click("记录详情视频", "分享")
                viewModel.runLegacyParseGate(skipLegacyParseFree) {
                    ShareUtil.shareVideo(binding.videoPlayer.url)
                }
            }
        }
    }

    /**
     * Every preview flag is reset before the mode is chosen, so a new URL starts with a fresh cap
     * and dialog. Free trial takes precedence: with both trial and VIP flags set and not
     * processing, the mode is HALF_DURATION.
     */
    fun play(url: String?) {
        stopPreviewTicker()
        halfPreviewDialogShown = false
        halfPreviewExhausted = false
        halfPreviewCapApplied = false
        halfPreviewCapApplying = false
        halfPreviewWasBelowCap = true
        halfPreviewLimitMs = -1L
        previewMode = when {
            wmRecordFreeTrial && !wmRecordProcessing -> PreviewMode.HALF_DURATION
            wmSaveNeedsVip -> PreviewMode.FIVE_SEC
            else -> PreviewMode.NONE
        }
        // A blank URL only shows the cover; the mode is still set, but the player is not touched.
        if (url.isNullOrBlank()) {
            binding.coverView.visibility = View.VISIBLE
            return
        }
        binding.coverView.visibility = View.GONE
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        if (previewMode == PreviewMode.HALF_DURATION) {
            preloadHalfPreviewLimit(url)
        }
        // The limit is -1 at this point, so the player gate is disabled until a limit is known.
        syncHalfPreviewCapToPlayer()
        binding.videoPlayer.setUp(url, false, null, "")
        binding.videoPlayer.startPlayLogic()
        binding.videoPlayer.progressBarEnabled = compactToolbar
        binding.videoPlayer.post { syncVideoPlayerAspectHeight() } // 未播前无宽高时仍按 16:9 先占位
        // A second pass covers the case where the player has no size yet at the first post.
        binding.videoPlayer.postDelayed({ syncVideoPlayerAspectHeight() }, 160L)
        if (previewMode == PreviewMode.FIVE_SEC) {
            previewTickRunning = true
            // The first check runs 400 ms after start, then every 280 ms via schedulePreviewTick.
            binding.videoPlayer.postDelayed(previewTickRunnable, 400L)
        }
    }

    /**
     * A single Runnable instance lets removeCallbacks cancel any pending tick.
     */
    private val previewTickRunnable: Runnable = Runnable { previewTick() }

    /**
     * 5 秒试看：到 5 秒则暂停并提示。
     * 半时长试看由 [syncHalfPreviewCapToPlayer] 控制。
     */
    private fun previewTick() {
        if (!previewTickRunning) return
        when (previewMode) {
            PreviewMode.FIVE_SEC -> tickFiveSecPreview()
            PreviewMode.HALF_DURATION -> {
            }
            PreviewMode.NONE -> {
            }
        }
    }

    private fun tickFiveSecPreview() {
        try {
            // 2：播放中
            if (binding.videoPlayer.currentState != 2) {
                // When not playing, polling continues instead of stopping, so buffering or pause
                // does not end the five-second check.
                schedulePreviewTick()
                return
            }
            val posMs = binding.videoPlayer.currentPositionWhenPlaying
            if (posMs >= 5_000L) {
                // The ticker stops for good here; only the next call to play restarts it.
                stopPreviewTicker()
                binding.videoPlayer.onVideoPause()
                ToastUtils.show(getString(R.string.wm_trial_open_vip_for_full))
                return
            }
        } catch (_: Exception) {
        }
        // Exceptions are swallowed, and polling continues on the next tick.
        schedulePreviewTick()
    }

    private fun schedulePreviewTick() {
        if (!previewTickRunning) return
        binding.videoPlayer.postDelayed(previewTickRunnable, 280L)
    }

    private fun stopPreviewTicker() {
        previewTickRunning = false
        binding.videoPlayer.removeCallbacks(previewTickRunnable)
    }

    /** 半时长试看的升级弹窗是否已弹出（每次 [play] 重置）。 */
    private var halfPreviewDialogShown = false
    /** 试看额度是否已用完。 */
    private var halfPreviewExhausted = false
    /** 进度是否曾低于预览上限，越过上限时只触发一次。 */
    private var halfPreviewWasBelowCap = true
    /** 预览上限毫秒（时长 ≤60 秒取一半，否则 30 秒）；-1 表示尚未算出。 */
    private var halfPreviewLimitMs: Long = -1L

    /** 回拖到预览上限内时清除已达上限状态，允许再次播放。 */
    private fun resetHalfPreviewAfterScrubBack() {
        // Returns without work unless a cap state is set, so repeated calls from the progress
        // listener are cheap.
        if (!halfPreviewCapApplied && !halfPreviewExhausted) return
        halfPreviewExhausted = false
        halfPreviewCapApplied = false
        halfPreviewCapApplying = false
        halfPreviewWasBelowCap = true
        // Re-syncing clears the player's exhausted flag so it allows playback again.
        syncHalfPreviewCapToPlayer()
    }

    private fun onHalfPreviewPlayBlockedByPlayer() {
        // If the player hit the cap before the progress listener did, the cap is enforced here;
        // otherwise the position is held and the dialog is shown.
        if (previewMode != PreviewMode.HALF_DURATION) return
        if (halfPreviewCapApplied || halfPreviewExhausted) {
            maintainHalfPreviewCapOnly()
            showHalfPreviewUpgradeDialogOnce()
        } else {
            enforceHalfPreviewCap(showDialogIfNeeded = true)
        }
    }

    /** 在 IO 线程获取远程视频时长以算上限，取得后写入 [halfPreviewLimitMs] 并同步到播放器。 */
    private fun preloadHalfPreviewLimit(videoUrl: String) {
        // Non-direct URLs or a failed probe leave the limit at -1, so the player's duration is
        // used instead. Example: 45 s gives 22500 ms, 120 s gives 30000 ms. A successful probe
        // overwrites any limit already taken from the player.
        viewLifecycleOwner.lifecycleScope.launch {
            val net = withContext(Dispatchers.IO) {
                val u = videoUrl.trim()
                if (u.isEmpty() || !WmVideoDurationUtil.isLikelyDirectVideoUrl(u)) {
                    // The explicit Int? type lets the withContext result be null and end the
                    // launch through ?:.
                    null as Int?
                } else {
                    WmVideoDurationUtil.durationSecForRemoteUrl(u)
                }
            } ?: return@launch
            if (net <= 0) return@launch
            halfPreviewLimitMs = previewCapMs(net.toLong() * 1000L)
            syncHalfPreviewCapToPlayer()
        }
    }

    companion object {
        /** 判定到达预览上限的容差（毫秒）。 */
        private const val HALF_PREVIEW_CAP_TOLERANCE_MS = 80L
        /**
         * Upper bound for videos longer than 60 s.
         */
        private const val HALF_PREVIEW_MAX_PREVIEW_MS = 30_000L

        /**
         * 预览上限：总时长 ≤60 秒取一半，否则 30 秒；时长无效时为 0。
         */
        private fun previewCapMs(totalMs: Long): Long {
            if (totalMs <= 0L) return 0L
            // At exactly 60000 ms both branches give 30000, so the cap grows with length up to 60
            // s and then stays at 30 s.
            return if (totalMs <= 60_000L) (totalMs / 2L) else HALF_PREVIEW_MAX_PREVIEW_MS
        }
    }

    /**
     * Fills the limit only while it is unset (negative), so a probe result or an earlier value is
     * not replaced.
     */
    private fun resolveHalfPreviewLimitMs(player: VideoPlayer) {
        val d = player.duration.coerceAtLeast(0L)
        if (d > 0L && halfPreviewLimitMs < 0L) {
            halfPreviewLimitMs = previewCapMs(d)
        }
        syncHalfPreviewCapToPlayer()
    }

    private fun syncHalfPreviewCapToPlayer() {
        val p = binding.videoPlayer
        // Disabled state: the gate is off, the maximum is unbounded and nothing is exhausted, so
        // the player plays freely.
        if (previewMode != PreviewMode.HALF_DURATION || halfPreviewLimitMs <= 0L) {
            p.halfPreviewGateEnabled = false
            p.halfPreviewMaxMs = Long.MAX_VALUE
            p.halfPreviewExhausted = false
            return
        }
        p.halfPreviewGateEnabled = true
        p.halfPreviewMaxMs = halfPreviewLimitMs
        // The player treats the cap as reached once either flag is set.
        p.halfPreviewExhausted = halfPreviewExhausted || halfPreviewCapApplied
    }

    private fun enforceHalfPreviewCap(showDialogIfNeeded: Boolean) {
        // Stops here once the fragment is detached.
        if (!isAdded) return
        val player = binding.videoPlayer
        resolveHalfPreviewLimitMs(player)
        val limit = halfPreviewLimitMs
        if (limit <= 0L) return
        // A pause/seek is already posted, so only the dialog may be shown.
        if (halfPreviewCapApplying) {
            if (showDialogIfNeeded) showHalfPreviewUpgradeDialogOnce()
            return
        }
        if (halfPreviewCapApplied) {
            maintainHalfPreviewCapOnly()
            if (showDialogIfNeeded) showHalfPreviewUpgradeDialogOnce()
            return
        }
        // 先标记上限已用完，再在下一帧暂停并定位到上限
        halfPreviewCapApplying = true
        halfPreviewExhausted = true
        syncHalfPreviewCapToPlayer()
        stopPreviewTicker()
        val ref = player
        ref.post {
            // If detached before the post runs, applying is cleared so a later call can enforce
            // again.
            if (!isAdded) {
                halfPreviewCapApplying = false
                return@post
            }
            try {
                // 先暂停，再 seek 到上限
                val d = ref.duration
                val cap = limit.coerceAtMost(d.coerceAtLeast(limit))
                ref.onVideoPause()
                // Seeks only when more than 150 ms away. Example: playhead 30100 with cap 30000 is
                // 100 ms off, so no seek is made.
                if (abs(currentPlayPositionMs(ref) - cap) > 150L) {
                    ref.seekTo(cap)
                }
            } catch (_: Exception) {
            } finally {
                // Runs even when pause or seek throws, so the state still moves to applied and the
                // applying flag is freed.
                halfPreviewCapApplied = true
                halfPreviewCapApplying = false
                syncHalfPreviewCapToPlayer()
            }
            if (showDialogIfNeeded) showHalfPreviewUpgradeDialogOnce()
        }
    }

    /**
     * 已到上限时保持在上限处：播放越界则暂停，并在需要时 seek 回上限。
     */
    private fun maintainHalfPreviewCapOnly() {
        // Uses the same 80 ms margin as HALF_PREVIEW_CAP_TOLERANCE_MS.
        if (!isAdded) return
        if (previewMode != PreviewMode.HALF_DURATION) return
        val player = binding.videoPlayer
        resolveHalfPreviewLimitMs(player)
        syncHalfPreviewCapToPlayer()
        val limit = halfPreviewLimitMs
        if (limit <= 0L) return
        try {
            // 2：播放中
            if (player.currentState == 2) {
                if (currentPlayPositionMs(player) >= limit - 80L) {
                    player.onVideoPause()
                }
            }
            val d = player.duration
            val cap = limit.coerceAtMost(d.coerceAtLeast(limit))
            val now = currentPlayPositionMs(player)
            // Example with limit 30000: now 31000 is past 29920 and 1000 ms from the cap, so the
            // player seeks back to 30000. Positions before 29920 are left alone.
            if (now > limit - 80L && abs(now - cap) > 150L) {
                player.seekTo(cap)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 当前播放位置（毫秒），取播放器估算的播放头位置。
     */
    private fun currentPlayPositionMs(player: VideoPlayer): Long =
        player.estimatePlayheadMs()

    private fun showHalfPreviewUpgradeDialogOnce() {
        // Shown at most once per call to play. The isAdded check comes before setting the flag, so
        // an attempt while detached does not use up the dialog.
        if (halfPreviewDialogShown) return
        if (!isAdded) return
        halfPreviewDialogShown = true
        WmEventTracker.dialog("记录详情视频", "试看预览结束")
        WmVipNavigator.recordFreeTrialHalfPreviewDialog(
            activity,
            getString(R.string.wm_record_free_trial_half_preview)
        )
    }

    /**
     * 构造占位 [ParseBean]，供导出权限判断使用。
     */
    private fun stubRecordBean(): ParseBean {
        // Billing passed in the arguments wins; otherwise a free trial is tagged FREE_TRIAL. Both
        // save and share call this only when wmRecordFreeTrial is true.
        val billing = wmProcessBilling?.trim().orEmpty()
        val sourceUrl = arguments?.getString("sourceUrl") ?: ""
        val bean = ParseBean("wm_vid_frag", null, null, url, null, sourceUrl, 0L)
        if (billing.isNotEmpty()) {
            bean.wmProcessBilling = billing
        } else if (wmRecordFreeTrial) {
            bean.wmProcessBilling = "FREE_TRIAL"
        }
        return bean
    }

    override fun onPause() {
        // Stopping the ticker removes any pending tick before the player pauses.
        stopPreviewTicker()
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        // Only half-duration mode needs re-syncing. If the cap was already reached, the player is
        // pulled back to the cap on resume.
        if (previewMode != PreviewMode.HALF_DURATION) return
        syncHalfPreviewCapToPlayer()
        if (halfPreviewCapApplied || halfPreviewExhausted) {
            maintainHalfPreviewCapOnly()
        }
    }

}
