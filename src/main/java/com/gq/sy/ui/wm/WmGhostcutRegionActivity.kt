/*
 * Lets the user mark up to four rectangular regions on a still frame of a video and turns them
 * into inpaint masks, either returned to the caller (NEW) or sent to the server as a re-erase
 * request (REERASE). initData picks the mode and preview URL from the intent. initView wires the
 * controls, seeds masks from presets and starts loadPreviewFrame, which obtains a local copy of
 * the video on the IO dispatcher and shows one frame at previewSecondIndex. The seek bar changes
 * that index and reloads frames, and a sequence counter drops stale results. previewLocalPath is
 * shared between the IO work and onDestroy, which deletes a downloaded copy.
 */
package com.gq.sy.ui.wm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.common.frame.base.BaseActivity
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.gq.sy.R
import com.gq.sy.bean.wm.WmApiMessages
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmInpaintMask
import com.gq.sy.bean.wm.putInpaintMasks
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.constant.showWmRegionConfirmTip
import com.gq.sy.databinding.ActivityWmGhostcutRegionBinding
import com.gq.sy.http.NetManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.util.WmRegionPreviewFrameHelper
import com.gq.sy.widget.WmRegionConfirmTipDialog
import com.hjq.toast.ToastUtils

import java.io.File
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state is plain fields on the main thread, except previewLocalPath, which is written from
 * the IO dispatcher.
 */
class WmGhostcutRegionActivity : BaseActivity<WmGhostcutRegionViewModel, ActivityWmGhostcutRegionBinding>() {

    /**
     * REERASE is chosen only when the original task number extra is present, and NEW otherwise.
     */
    enum class Mode { NEW, REERASE }

    /**
     * BOTTOM means the single default bottom region is in use; MANUAL applies once the user asks
     * for manual boxes or drags the preset away from its default.
     */
    enum class SubtitlePreset { BOTTOM, MANUAL }

    /**
     * Only used in logo mode: SHORT_VIDEO seeds the two corner presets, MANUAL starts with no
     * masks.
     */
    enum class LogoChip { SHORT_VIDEO, MANUAL }

    private var mode: Mode = Mode.NEW
    /**
     * Also the fallback when the extra is missing or blank, and isLogoMode tests for this exact
     * string, so a missing type means logo mode.
     */
    private var processType: String = "VIDEO_LOGO_ERASE"
    private var previewUrl: String = ""
    /**
     * Volatile because it is assigned inside withContext(Dispatchers.IO) and read on the main
     * thread by onDestroy and later loads.
     */
    @Volatile
    private var previewLocalPath: String? = null
    /**
     * Stays 0 until a frame reports a duration; the seek bar ignores user input while it is 0.
     */
    private var videoDurationMs: Long = 0L
    /**
     * Whole-second position of the previewed frame, clamped to the last valid second after every
     * successful load.
     */
    private var previewSecondIndex: Int = 0
    /**
     * Both dimensions start at 1 and are clamped to at least 1 on every update.
     */
    private var videoWidth: Int = 1
    private var videoHeight: Int = 1
    private var subtitlePreset: SubtitlePreset = SubtitlePreset.BOTTOM
    private var logoChip: LogoChip = LogoChip.SHORT_VIDEO
    /**
     * Uptime of the last throttled frame load during a seek-bar drag.
     */
    private var lastSeekLoadAtMs: Long = 0L
    /**
     * Once one frame has shown, later load failures leave the old frame in place instead of
     * closing the screen.
     */
    private var initialPreviewLoaded: Boolean = false
    /**
     * Bumped by each load, so a coroutine whose captured number no longer matches knows a newer
     * load has started.
     */
    private var previewLoadSeq: Int = 0

    override fun layoutId(): Int = R.layout.activity_wm_ghostcut_region

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun initData() {
        // Only the presence of the extra counts, so an empty task number still gives REERASE and
        // is rejected later in commitReerase.
        mode = if (intent.hasExtra(EXTRA_ORIG_TASK_NO)) Mode.REERASE else Mode.NEW
        processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim()
            ?.takeIf { it.isNotEmpty() } ?: "VIDEO_LOGO_ERASE"
        // Re-erase previews the earlier result video rather than the source video.
        previewUrl = when (mode) {
            Mode.NEW -> intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty().trim()
            Mode.REERASE -> intent.getStringExtra(EXTRA_ORIG_RESULT_URL).orEmpty().trim()
        }
    }

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flGhostcutRegionRoot)
        binding.wmRegionBack.setOnClickListener { onBackClick() }
        applyPageCopy()
        applyChipVisibility()
        // Masks are seeded before the change listener below is attached.
        applyInitialMasks()
        updateDragAdjustHintVisibility()
        binding.tvGhostcutPresetBottom.setOnClickListener { onBottomPresetClick() }
        binding.btnGhostcutAddRegion.setOnClickListener { onAddRegionClick() }
        binding.btnGhostcutRegionConfirm.setOnClickListener { onConfirmClick() }
        binding.cbGhostcutApplySame.setOnCheckedChangeListener { _, _ ->
            updateBatchConfirmUi()
        }
        binding.wmReeraseViewResultBtn.setOnClickListener { onReeraseResultClick() }
        binding.tvGhostcutChipShortVideo.setOnClickListener { onShortVideoChipClick() }
        binding.tvGhostcutChipManual.setOnClickListener { onManualChipClick() }
        // In subtitle NEW mode with the BOTTOM preset, any edit that leaves anything other than
        // the single default bottom box switches to MANUAL with fromUserDrag, so the user's masks
        // are kept and not replaced.
        binding.wmRegionMaskView.setOnMasksChanged {
            if (!isLogoMode && mode == Mode.NEW && subtitlePreset == SubtitlePreset.BOTTOM) {
                if (!isBottomSubtitlePresetMasks(it)) {
                    applySubtitlePreset(SubtitlePreset.MANUAL, fromUserDrag = true)
                }
            }
            updateDragAdjustHintVisibility()
            updateConfirmEnabled()
        }
        binding.wmRegionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser || videoDurationMs <= 0L) return
                val lastSec = WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)
                // Progress runs 0..1000 and is scaled to seconds; for example, if lastSecondIndex
                // gives 59, progress 500 gives 29.5, truncated to second 29.
                previewSecondIndex = (progress / 1000f * lastSec).toInt().coerceIn(0, lastSec)
                updateTimeLabel()
                // Throttle frame loads while dragging
                val now = SystemClock.uptimeMillis()
                // While dragging, frames load at most once every 100 ms; onStopTrackingTouch
                // always loads the final position.
                if (now - lastSeekLoadAtMs >= 100L) {
                    lastSeekLoadAtMs = now
                    loadPreviewFrame()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                loadPreviewFrame()
            }
        })
        applyBatchUi()
        updateConfirmEnabled()

        // The URL is checked only after the listeners are wired; an empty URL closes the screen
        // before any tracking or frame load.
        if (previewUrl.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            finish()
            return
        }
        WmEventTracker.pageEnter(
            WmEventTracker.pageGhostcutRegion(),
            WmEventTracker.processTypeMode(processType, "mode=${mode.name}"),
        )
        loadPreviewFrame()
    }

    /**
     * The batch progress title wins over mode only when both index and total are positive; the
     * subtitle line ignores batch state.
     */
    private fun applyPageCopy() {
        val batchIndex = intent.getIntExtra(EXTRA_BATCH_INDEX, 0)
        val batchTotal = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        binding.wmRegionHeaderTitle.text = when {
            batchIndex > 0 && batchTotal > 0 -> getString(
                R.string.wm_subtitle_region_batch_progress,
                batchIndex,
                batchTotal,
            )
            mode == Mode.REERASE -> getString(R.string.wm_ghostcut_reerase_title)
            isLogoMode -> getString(R.string.wm_logo_region_title)
            else -> getString(R.string.wm_subtitle_region_title)
        }
        binding.wmRegionSubtitle.text = when {
            mode == Mode.REERASE -> getString(R.string.wm_ghostcut_reerase_hint)
            isLogoMode -> getString(R.string.wm_logo_region_subtitle)
            else -> getString(R.string.wm_subtitle_region_subtitle)
        }
    }

    /**
     * With logo mode, NEW and SHORT_VIDEO, showPresetRow and showExtraBtn are both false, so the
     * whole subtitle chip row hides; switching to MANUAL shows the add button and the row.
     */
    private fun applyChipVisibility() {
        binding.hsGhostcutLogoChips.isVisible = isLogoMode && mode == Mode.NEW
        val showPresetRow = !isLogoMode && mode == Mode.NEW
        val showExtraBtn = mode == Mode.REERASE || showPresetRow || (isLogoMode && logoChip == LogoChip.MANUAL)
        binding.tvGhostcutPresetBottom.isVisible = showPresetRow
        binding.btnGhostcutAddRegion.isVisible = showExtraBtn
        binding.hsGhostcutSubtitleChips.isVisible = showPresetRow || showExtraBtn
    }

    /**
     * Replaces whatever masks exist, so it resets the user's regions each time a logo chip is
     * chosen.
     */
    private fun applyInitialMasks() {
        binding.wmRegionMaskView.setReadOnly(false)
        when (mode) {
            Mode.REERASE -> binding.wmRegionMaskView.setMasks(emptyList())
            Mode.NEW -> if (isLogoMode && logoChip == LogoChip.SHORT_VIDEO) {
                binding.wmRegionMaskView.setMasks(SHORT_VIDEO_LOGO_PRESETS)
            } else if (!isLogoMode) {
                // Set before the call even though applySubtitlePreset sets it too, so the state is
                // BOTTOM in either case.
                subtitlePreset = SubtitlePreset.BOTTOM
                applySubtitlePreset(SubtitlePreset.BOTTOM)
            } else {
                binding.wmRegionMaskView.setMasks(emptyList())
            }
        }
    }

    /**
     * The apply-same checkbox appears only for batches of more than one video in NEW mode.
     */
    private fun applyBatchUi() {
        val batchTotal = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        val showApplySame = batchTotal > 1 && mode == Mode.NEW
        binding.cbGhostcutApplySame.isVisible = showApplySame
        if (showApplySame) {
            binding.cbGhostcutApplySame.text = getString(
                if (isLogoMode) R.string.wm_region_batch_apply_same
                else R.string.wm_region_batch_apply_same_subtitle,
            )
        }
        updateBatchConfirmUi()
    }

    private fun updateBatchConfirmUi() {
        val batchTotal = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        val showApplySame = batchTotal > 1 && mode == Mode.NEW
        // When the checkbox is visible but unchecked, the button offers to confirm just this
        // video's area.
        val confirmSingleArea = showApplySame && !binding.cbGhostcutApplySame.isChecked
        binding.btnGhostcutRegionConfirm.text = when {
            confirmSingleArea -> getString(R.string.wm_region_confirm_area)
            mode == Mode.REERASE -> getString(R.string.wm_ghostcut_reerase_confirm_region)
            isLogoMode -> getString(R.string.wm_logo_region_confirm)
            else -> getString(R.string.wm_subtitle_region_confirm)
        }
    }

    private fun updateConfirmEnabled() {
        // Any mask at all enables confirm; with none the button is disabled and dimmed to 0.45
        // alpha.
        val hasMask = binding.wmRegionMaskView.getMasks().size >= 1
        binding.btnGhostcutRegionConfirm.isEnabled = hasMask
        binding.btnGhostcutRegionConfirm.alpha = if (hasMask) 1f else 0.45f
    }

    private val isLogoMode: Boolean
        get() = processType == "VIDEO_LOGO_ERASE"

    private fun updateDragAdjustHintVisibility() {
        // Re-erase never shows the drag hint.
        if (mode != Mode.NEW) {
            binding.tvGhostcutDragAdjustHint.isGone = true
            return
        }
        // The hint shows for the movable logo presets and for manual subtitle boxes, but not for
        // logo MANUAL or the subtitle BOTTOM preset.
        val showDrag = when {
            isLogoMode && logoChip == LogoChip.SHORT_VIDEO -> true
            isLogoMode -> false
            subtitlePreset == SubtitlePreset.MANUAL -> true
            else -> false
        }
        binding.tvGhostcutDragAdjustHint.isVisible = showDrag
    }

    private fun isBottomSubtitlePresetMasks(masks: List<WmSubtitleRegion>): Boolean {
        // True only for exactly one mask whose four fields are each within 0.001 of
        // DEFAULT_BOTTOM.
        if (masks.size != 1) return false
        return regionApproxEquals(masks[0], WmSubtitleRegion.DEFAULT_BOTTOM)
    }

    private fun updateTimeLabel() {
        val dur = videoDurationMs.coerceAtLeast(0L)
        // For example, second 75 with a 70000 ms duration gives 75000 ms, capped to 70000, so the
        // label reads 01:10 / 01:10.
        val cur = if (dur > 0L) {
            (previewSecondIndex * 1000L).coerceAtMost(dur)
        } else {
            0L
        }
        binding.wmRegionTime.text = "${formatMmSs(cur)} / ${formatMmSs(dur)}"
    }

    private fun formatMmSs(ms: Long): String {
        // For example, 125000 ms gives 125 s, shown as 02:05; minutes are not wrapped into hours.
        val totalSec = (ms / 1000L).coerceAtLeast(0L)
        val m = totalSec / 60L
        val s = totalSec % 60L
        return "%02d:%02d".format(Locale.getDefault(), m, s)
    }

    private fun loadPreviewFrame() {
        // The spinner is hidden only by the load that is still current when it finishes.
        binding.pbGhostcutRegionLoading.isVisible = true
        val seq = ++previewLoadSeq
        lifecycleScope.launch {
            val frame = withContext(Dispatchers.IO) {
                // The local file is obtained once and cached; later loads for other seconds reuse
                // it.
                var path = previewLocalPath
                if (path == null) {
                    path = WmRegionPreviewFrameHelper.ensureLocalPreviewFile(this@WmGhostcutRegionActivity, previewUrl)
                    if (path != null) {
                        previewLocalPath = path
                        // If the activity was destroyed during the download, onDestroy may have
                        // seen no path, so a copy fetched from a remote URL is removed here.
                        if (isDestroyed && WmRegionPreviewFrameHelper.isHttpUrl(previewUrl)) {
                            runCatching { File(path).delete() }
                        }
                    }
                }
                // A null or empty path ends the IO block with a null frame, handled as a load
                // failure below.
                val local = path?.takeIf { it.isNotEmpty() } ?: return@withContext null
                WmRegionPreviewFrameHelper.loadFrame(local, previewSecondIndex)
            }
            // A newer load has started, so this result is dropped without touching the UI.
            if (seq != previewLoadSeq) return@launch
            binding.pbGhostcutRegionLoading.isGone = true
            if (frame == null) {
                // A failure before any frame has shown closes the screen; a later failure only
                // hides the spinner.
                if (!initialPreviewLoaded) {
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                    finish()
                }
                return@launch
            }
            initialPreviewLoaded = true
            // A frame reporting no duration keeps the previously known duration.
            if (frame.durationMs > 0L) {
                videoDurationMs = frame.durationMs
            }
            val lastSec = WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)
            previewSecondIndex = previewSecondIndex.coerceIn(0, lastSec)
            binding.wmRegionSeekBar.max = 1000
            // Maps the second back to 0..1000; for example, second 29 of last second 59 gives
            // 29000 / 59 = 491.
            val progress = if (lastSec <= 0) {
                0
            } else {
                (previewSecondIndex * 1000 / lastSec)
            }
            binding.wmRegionSeekBar.progress = progress
            updateTimeLabel()
            videoWidth = frame.width.coerceAtLeast(1)
            videoHeight = frame.height.coerceAtLeast(1)
            binding.wmRegionPreviewImage.setImageBitmap(frame.bitmap)
            binding.wmRegionMaskView.setVideoWidth(videoWidth)
            binding.wmRegionMaskView.setVideoHeight(videoHeight)
            // On every successful load the BOTTOM preset is reset to the default box, while MANUAL
            // boxes are kept unless there are none.
            if (!isLogoMode && mode == Mode.NEW) {
                when (subtitlePreset) {
                    SubtitlePreset.BOTTOM -> applySubtitlePreset(SubtitlePreset.BOTTOM)
                    SubtitlePreset.MANUAL -> {
                        if (binding.wmRegionMaskView.getMasks().isEmpty()) {
                            applySubtitlePreset(SubtitlePreset.MANUAL)
                        }
                    }
                }
            }
            updateConfirmEnabled()
        }
    }

    fun onBackClick() {
        // Logs a click with a fixed label before closing.
        WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "返回")
        finish()
    }

    fun onBottomPresetClick() {
        WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "预设-底部区域")
        applySubtitlePreset(SubtitlePreset.BOTTOM)
    }

    fun onShortVideoChipClick() {
        applyLogoChip(LogoChip.SHORT_VIDEO)
    }

    fun onManualChipClick() {
        applyLogoChip(LogoChip.MANUAL)
    }

    /**
     * Switching chips restyles them, updates the rows and hint, and resets the masks through
     * applyInitialMasks.
     */
    private fun applyLogoChip(chip: LogoChip) {
        logoChip = chip
        styleLogoChips(chip)
        applyChipVisibility()
        updateDragAdjustHintVisibility()
        applyInitialMasks()
        updateConfirmEnabled()
    }

    private fun styleLogoChips(active: LogoChip) {
        styleLogoChipView(binding.tvGhostcutChipShortVideo, active == LogoChip.SHORT_VIDEO)
        styleLogoChipView(binding.tvGhostcutChipManual, active == LogoChip.MANUAL)
    }

    /**
     * The selected chip gets the selected background, a bold typeface and the first text colour;
     * views that are not TextViews only change background.
     */
    private fun styleLogoChipView(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.shape_wm_subtitle_chip_selected
            else R.drawable.shape_wm_subtitle_chip_normal,
        )
        if (view is TextView) {
            view.setTextColor(if (selected) 0xFF6B4DE6.toInt() else 0xFF333333.toInt())
            view.setTypeface(Typeface.create(view.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL))
        }
    }

    /**
     * Ignored outside subtitle NEW mode. A fromUserDrag call only marks the state MANUAL and
     * leaves the user's masks alone, while any other call replaces the masks with the preset's.
     */
    private fun applySubtitlePreset(preset: SubtitlePreset, fromUserDrag: Boolean = false) {
        if (isLogoMode || mode != Mode.NEW) return
        if (!fromUserDrag) {
            subtitlePreset = preset
            when (preset) {
                SubtitlePreset.BOTTOM -> binding.wmRegionMaskView.setMasks(listOf(WmSubtitleRegion.DEFAULT_BOTTOM))
                SubtitlePreset.MANUAL -> {
                    binding.wmRegionMaskView.setMasks(listOf(defaultManualRegion()))
                    // Makes the new manual box the one being edited.
                    binding.wmRegionMaskView.setActiveIndex(0)
                }
            }
        } else {
            subtitlePreset = SubtitlePreset.MANUAL
        }
        styleSubtitlePresetChips(subtitlePreset)
        updateDragAdjustHintVisibility()
        updateConfirmEnabled()
    }

    /**
     * A centred box spanning 0.35 to 0.65 across and 0.40 to 0.60 down, in the same units as the
     * presets.
     */
    private fun defaultManualRegion(): WmSubtitleRegion =
        WmSubtitleRegion(bx = 0.35f, by = 0.40f, bw = 0.30f, bh = 0.20f)

    private fun styleSubtitlePresetChips(active: SubtitlePreset) {
        styleSubtitlePresetChipView(binding.tvGhostcutPresetBottom, active == SubtitlePreset.BOTTOM)
        styleSubtitlePresetChipView(binding.btnGhostcutAddRegion, active == SubtitlePreset.MANUAL)
    }

    /**
     * Same styling rules as the logo chips, applied to the bottom preset chip and the add button.
     */
    private fun styleSubtitlePresetChipView(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.shape_wm_subtitle_chip_selected
            else R.drawable.shape_wm_subtitle_chip_normal,
        )
        if (view is TextView) {
            view.setTextColor(if (selected) 0xFF6B4DE6.toInt() else 0xFF333333.toInt())
            view.setTypeface(Typeface.create(view.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL))
        }
    }

    fun onAddRegionClick() {
        // In subtitle NEW mode the first tap while BOTTOM is active swaps the preset for one
        // manual box instead of adding a mask.
        if (!isLogoMode && mode == Mode.NEW) {
            if (subtitlePreset == SubtitlePreset.BOTTOM) {
                WmEventTracker.click(
                    WmEventTracker.pageGhostcutRegion(),
                    "手动框选",
                )
                applySubtitlePreset(SubtitlePreset.MANUAL)
                return
            }
        }
        val masks = binding.wmRegionMaskView.getMasks()
        // At most four regions; the fifth tap only shows a toast.
        if (masks.size >= 4) {
            ToastUtils.show(getString(R.string.wm_ghostcut_max_regions_toast))
            return
        }
        binding.wmRegionMaskView.addMask(defaultManualRegion())
        // The newly added box becomes the active one.
        binding.wmRegionMaskView.setActiveIndex(binding.wmRegionMaskView.getMasks().lastIndex)
    }

    fun onConfirmClick() {
        val masks = buildResultMasks()
        // The confirm button is already disabled with no masks, so this is a second guard.
        if (masks.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_ghostcut_need_region))
            return
        }
        when (mode) {
            Mode.REERASE -> commitReerase(masks)
            // NEW mode either asks for confirmation first or returns the masks right away,
            // depending on showWmRegionConfirmTip.
            Mode.NEW -> if (showWmRegionConfirmTip) {
                WmRegionConfirmTipDialog.show(this) { finishWithMasks(masks) }
            } else {
                finishWithMasks(masks)
            }
        }
    }

    private fun commitReerase(masks: List<WmInpaintMask>) {
        val taskNo = intent.getStringExtra(EXTRA_ORIG_TASK_NO).orEmpty().trim()
        // A present but blank original task number ends the screen here.
        if (taskNo.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_ghostcut_reerase_missing_task))
            finish()
            return
        }
        if (showWmRegionConfirmTip) {
            WmRegionConfirmTipDialog.show(this) {
                submitReerase(taskNo, masks)
            }
        } else {
            submitReerase(taskNo, masks)
        }
    }

    private fun submitReerase(taskNo: String, masks: List<WmInpaintMask>) {
        lifecycleScope.launch {
            // The button stays disabled while the request runs and is re-enabled only when no new
            // task number comes back.
            binding.btnGhostcutRegionConfirm.isEnabled = false
            val created = try {
                withContext(Dispatchers.IO) {
                    NetManager.wmReeraseTaskSuspend(taskNo, masks)
                }
            } catch (e: ResponseThrowable) {
                // Server errors use the mapped user message and fall back to the generic failure
                // text when that is blank.
                val code = WmApiMessages.bizCodeOf(e)
                val msg = WmApiMessages.userMessage(code, e.msg).ifBlank {
                    getString(R.string.wm_ghostcut_reerase_failed)
                }
                ToastUtils.show(msg)
                null
            } catch (_: Exception) {
                ToastUtils.show(getString(R.string.wm_ghostcut_reerase_failed))
                null
            }
            // A null result means a toast was already shown; a result without a task number gets
            // the generic failure toast here.
            val newTaskNo = created?.resolvedTaskNo()
            if (newTaskNo.isNullOrBlank()) {
                binding.btnGhostcutRegionConfirm.isEnabled = true
                if (created != null) {
                    ToastUtils.show(getString(R.string.wm_ghostcut_reerase_failed))
                }
                return@launch
            }
            val intent = Intent()
                .putExtra(EXTRA_REERASE_TASK_NO, newTaskNo)
            // The result carries the new task number and the masks, but the screen stays open and
            // shows the submitted modal.
            setResult(Activity.RESULT_OK, putInpaintMasks(intent, masks))
            showReeraseSubmittedUi()
        }
    }

    private fun showReeraseSubmittedUi() {
        binding.flGhostcutReeraseModal.isVisible = true
        binding.flGhostcutReeraseModal.bringToFront()
        binding.layoutGhostcutRegionConfirmProcessing.isVisible = true
        binding.btnGhostcutRegionConfirm.isVisible = false
        // Back is disabled, so the user leaves through the result button.
        binding.wmRegionBack.isEnabled = false
    }

    fun onReeraseResultClick() {
        // Only acts once the submitted modal is showing.
        if (!binding.flGhostcutReeraseModal.isVisible) return
        WmEventTracker.click(WmEventTracker.pageGhostcutReerase(), "查询结果")
        // Opens the main screen on the record tab, then closes this one.
        navigateTo(MainActivity::class.java, "tabName" to "record")
        finish()
    }

    /**
     * Every region from the mask view becomes one mask, all sharing the same mask type.
     */
    private fun buildResultMasks(): MutableList<WmInpaintMask> {
        val maskType = getMaskType()
        return binding.wmRegionMaskView.getMasks().map { WmInpaintMask.fromRegion(it, maskType) }.toMutableList()
    }
    /**
     * VIDEO_SUBTITLE_ERASE gets one mask-type string; logo erase and any other process type get
     * "remove".
     */
    private fun getMaskType(): String =
        if (processType == "VIDEO_SUBTITLE_ERASE") {
            "remove_only_ocr"
        } else {
            "remove"
        }

    private fun finishWithMasks(masks: List<WmInpaintMask>) {
        val batchTotal = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        // Apply-same is reported only for batches of more than one video with the box checked.
        val applySame = batchTotal > 1 && binding.cbGhostcutApplySame.isChecked
        val intent = Intent().putExtra(EXTRA_APPLY_SAME_REGION, applySame)
        setResult(Activity.RESULT_OK, putInpaintMasks(intent, masks))
        finish()
    }

    private fun regionApproxEquals(a: WmSubtitleRegion, b: WmSubtitleRegion): Boolean {
        // A 0.001 tolerance on each of the four fields.
        fun near(x: Float, y: Float) = abs(x - y) < 0.001f
        return near(a.bx, b.bx) && near(a.by, b.by) && near(a.bw, b.bw) && near(a.bh, b.bh)
    }

    override fun onDestroy() {
        // Only a downloaded copy of a remote video is removed
        val path = previewLocalPath
        if (path != null && WmRegionPreviewFrameHelper.isHttpUrl(previewUrl)) {
            runCatching { File(path).delete() }
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_PROCESS_TYPE = "processType"
        /**
         * Read by the caller from the RESULT_OK intent after a re-erase submit.
         */
        const val EXTRA_REERASE_TASK_NO = "reeraseTaskNo"
        private const val EXTRA_ORIG_RESULT_URL = "originalResultUrl"
        private const val EXTRA_ORIG_TASK_NO = "originalTaskNo"
        private const val EXTRA_BATCH_TOTAL = "batchTotal"
        private const val EXTRA_BATCH_INDEX = "batchIndex"
        /**
         * Read by the caller from the RESULT_OK intent in NEW mode.
         */
        const val EXTRA_APPLY_SAME_REGION = "applySameRegion"

        /**
         * Two logo boxes: the top-left half of the width at 0.16 height, and the bottom-right half
         * of the width at 0.2 height, ending at 1.0 on both axes.
         */
        val SHORT_VIDEO_LOGO_PRESETS = listOf(
            WmSubtitleRegion(bx = 0f, by = 0f, bw = 0.5f, bh = 0.16f),
            WmSubtitleRegion(bx = 0.5f, by = 0.8f, bw = 0.5f, bh = 0.2f),
        )

        /**
         * Leaves out the original task number, so the screen opens in NEW mode; batch values of 0
         * mean no batch.
         */
        fun intentNew(
            context: Context,
            videoUrl: String,
            processType: String,
            batchIndex: Int = 0,
            batchTotal: Int = 0,
        ): Intent = Intent(context, WmGhostcutRegionActivity::class.java)
            .putExtra(EXTRA_VIDEO_URL, videoUrl.trim())
            .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
            .putExtra(EXTRA_BATCH_INDEX, batchIndex)
            .putExtra(EXTRA_BATCH_TOTAL, batchTotal)

        /**
         * The original task number extra is what selects REERASE, and the result URL becomes the
         * preview source.
         */
        fun intentReerase(
            context: Context,
            originalTaskNo: String,
            originalResultUrl: String,
            processType: String,
        ): Intent = Intent(context, WmGhostcutRegionActivity::class.java)
            .putExtra(EXTRA_ORIG_TASK_NO, originalTaskNo.trim())
            .putExtra(EXTRA_ORIG_RESULT_URL, originalResultUrl.trim())
            .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
    }
}
