/*
 * Lets the user pick the rectangle of a video frame to process, either a subtitle band or logo
 * areas, and returns it to the caller as the activity result. The caller builds the launch Intent
 * with the companion intent(); initData reads the process type, which picks logo or subtitle mode
 * and the starting preset. initView then sets up the chips and listeners and starts
 * loadPreviewFrame. That method gets a local copy of the video on the IO dispatcher, decodes the
 * frame at previewSecondIndex, and hands the frame size to the region view. Preset chips and drags
 * on the region view both update currentRegion, which onConfirmClicked returns through
 * finishWithRegion.
 */
package com.gq.sy.ui.wm

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.putSubtitleRegion
import com.gq.sy.constant.showWmRegionConfirmTip
import com.gq.sy.databinding.ActivityWmSubtitleRegionBinding
import com.gq.sy.util.WmRegionPreviewFrameHelper
import com.gq.sy.widget.WmRegionConfirmTipDialog
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 选区页：在视频预览帧上选择处理区域。
 */
class WmSubtitleRegionActivity : BaseActivity<WmSubtitleRegionViewModel, ActivityWmSubtitleRegionBinding>() {

    /**
     * MULTI_LOGO is offered only in logo mode; CUSTOM keeps whatever region the user last dragged.
     */
    enum class Preset {
        BOTTOM,
        TOP,
        CUSTOM,
        MULTI_LOGO
    }

    /**
     * This value holds only until initData runs, which falls back to subtitle mode when the extra
     * is missing or blank.
     */
    private var processType: String = "VIDEO_LOGO_ERASE"

    /**
     * Kept at 1 or more, since loadPreviewFrame clamps decoded sizes with coerceAtLeast(1) before
     * passing them to the region view.
     */
    private var videoWidth: Int = 1
    private var videoHeight: Int = 1

    /**
     * Zero-based second of the video shown as the preview frame, kept between 0 and
     * lastPreviewSecondIndex() once the duration is known.
     */
    private var previewSecondIndex: Int = 0
    private var videoDurationMs: Long = 0L

    /**
     * Tells a failed first load, which closes the page, apart from a failed later frame change,
     * which only steps back.
     */
    private var initialPreviewLoaded: Boolean = false
    /**
     * Written on the IO dispatcher and read in onDestroy on the main thread, so it is volatile.
     */
    @Volatile
    private var previewLocalPath: String? = null

    private var currentRegion: WmSubtitleRegion = WmSubtitleRegion.DEFAULT_BOTTOM
    private var preset: Preset = Preset.BOTTOM
    private var videoUrl: String = ""

    private val isLogoMode: Boolean
        get() = processType == "VIDEO_LOGO_ERASE"

    /**
     * 0 or 1 means a single video; values above 1 show the apply-same checkbox and change the
     * confirm text.
     */
    private val batchTotal: Int
        get() = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun layoutId(): Int = R.layout.activity_wm_subtitle_region

    override fun getPageName(): String = if (isLogoMode) "选择标志区域" else "选择字幕区域"

    override fun initData() {
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty().trim()
        // A missing or blank extra gives "VIDEO_SUBTITLE_ERASE", so isLogoMode is true only when
        // the caller passes "VIDEO_LOGO_ERASE".
        processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: "VIDEO_SUBTITLE_ERASE"
        preset = if (isLogoMode) Preset.MULTI_LOGO else Preset.BOTTOM
        currentRegion = if (isLogoMode) {
            WmSubtitleRegion.FULL_FRAME
        } else {
            WmSubtitleRegion.DEFAULT_BOTTOM
        }
    }

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flSubtitleRegionRoot)

        binding.layoutBack.setOnClickListener {
            WmEventTracker.click("选区页", "返回")
            finish()
        }
        applyPageTitle()
        applyCopyForMode()
        binding.tvNext.setOnClickListener {
            onConfirmClicked()
        }
        binding.tvChangePreview.setOnClickListener {
            WmEventTracker.click("选区页", "换一个画面")
            onChangePreviewFrame()
        }
        // Hidden here and again in applyCopyForMode, so this view never shows on this page.
        binding.tvSubtitleRegionUseDefault.visibility = View.GONE
        binding.cbRegionApplySame.setOnCheckedChangeListener { _, _ ->
            updateBatchConfirmUi()
        }
        // Runs after applyCopyForMode because updateBatchConfirmUi replaces the confirm text that
        // applyCopyForMode set.
        applyBatchRegionUi()

        binding.tvPresetBottom.setOnClickListener {
            WmEventTracker.click("选区页", "预设-底部")
            applyPreset(Preset.BOTTOM)
        }
        binding.tvPresetTop.setOnClickListener {
            WmEventTracker.click("选区页", "预设-顶部")
            applyPreset(Preset.TOP)
        }
        binding.tvPresetCustom.setOnClickListener {
            WmEventTracker.click("选区页", "预设-自定义")
            applyPreset(Preset.CUSTOM)
        }
        binding.tvPresetMultiLogo.setOnClickListener {
            WmEventTracker.click("选区页", "预设-多处标志")
            applyPreset(Preset.MULTI_LOGO)
        }

        // The view has already moved to region, so the preset switches to CUSTOM with fromUserDrag
        // and the view is not reset.
        binding.subtitleRegionView.setOnRegionChanged { region ->
            currentRegion = region
            if (preset != Preset.CUSTOM) {
                applyPreset(Preset.CUSTOM, fromUserDrag = true)
            }
        }

        // Checked after the listeners are set, so with no URL the page closes before pageEnter is
        // tracked or a frame is loaded.
        if (videoUrl.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            finish()
            return
        }
        WmEventTracker.pageEnter(
            "选区页",
            WmEventTracker.processTypeMode(processType, "batch=${batchTotal}")
        )
        loadPreviewFrame()
    }

    private var frameChangeFromUser: Boolean = false

    /**
     * The helper works out this last index from videoDurationMs, which stays 0 until a decoded
     * frame reports a positive duration.
     */
    private fun lastPreviewSecondIndex(): Int =
        WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)

    /**
     * Each call decodes a full frame and replaces the preview bitmap; the spinner stays visible
     * until the coroutine ends.
     */
    private fun loadPreviewFrame() {
        binding.pbSubtitleRegionLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            val frame = withContext(Dispatchers.IO) {
                // The local copy is fetched only on the first call and reused for every later
                // frame change.
                var local = previewLocalPath
                if (local == null) {
                    local = WmRegionPreviewFrameHelper.ensureLocalPreviewFile(
                        this@WmSubtitleRegionActivity,
                        videoUrl
                    )
                    if (local != null) {
                        previewLocalPath = local
                        // If the activity was destroyed while fetching, onDestroy may have already
                        // run while the path was still null, so an http-sourced copy is deleted
                        // here.
                        if (isDestroyed && WmRegionPreviewFrameHelper.isHttpUrl(videoUrl)) {
                            runCatching { File(local).delete() }
                        }
                    }
                }
                if (local.isNullOrEmpty()) {
                    null
                } else {
                    val result = WmRegionPreviewFrameHelper.loadFrame(local, previewSecondIndex)
                    if (result != null) {
                        if (result.durationMs > 0L) videoDurationMs = result.durationMs
                        // Clamps again once the duration is known, e.g. an index of 9 with a last
                        // index of 6 becomes 6.
                        previewSecondIndex = previewSecondIndex.coerceIn(0, lastPreviewSecondIndex())
                    }
                    result
                }
            }
            binding.pbSubtitleRegionLoading.visibility = View.GONE
            if (frame == null) {
                // A failed first frame ends the page; a failed later frame undoes the increment
                // from onChangePreviewFrame, e.g. 4 goes back to 3.
                if (!initialPreviewLoaded) {
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                    finish()
                } else {
                    previewSecondIndex = (previewSecondIndex - 1).coerceAtLeast(0)
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                }
                frameChangeFromUser = false
                return@launch
            }

            // Read and cleared before use, so only a load started by onChangePreviewFrame shows
            // the second toast.
            val showSecondToast = frameChangeFromUser
            frameChangeFromUser = false

            initialPreviewLoaded = true
            videoWidth = frame.width.coerceAtLeast(1)
            videoHeight = frame.height.coerceAtLeast(1)
            binding.ivPreview.setImageBitmap(frame.bitmap)
            binding.subtitleRegionView.videoWidth = videoWidth
            binding.subtitleRegionView.videoHeight = videoHeight
            // Re-applies the current preset after the new frame size is set, so preset regions are
            // pushed to the view again; CUSTOM re-sends the dragged region.
            applyPreset(preset)
            if (showSecondToast) {
                // The index is zero-based, so index 0 is shown to the user as second 1.
                ToastUtils.show(getString(R.string.wm_region_preview_second_toast, previewSecondIndex + 1))
            }
        }
    }

    /**
     * Moves forward one second per tap and never wraps around; at the last index it only shows a
     * toast.
     */
    fun onChangePreviewFrame() {
        val last = lastPreviewSecondIndex()
        if (previewSecondIndex >= last) {
            ToastUtils.show(getString(R.string.wm_region_preview_last_second))
            return
        }
        frameChangeFromUser = true
        previewSecondIndex++
        loadPreviewFrame()
    }

    private fun applyPageTitle() {
        val batchIndex = intent.getIntExtra(EXTRA_BATCH_INDEX, 0)
        val batchTotal = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        // The batch progress title needs both batchIndex and batchTotal above 0; otherwise the
        // plain mode title is shown.
        binding.tvTitle.text = when {
            batchIndex > 0 && batchTotal > 0 && isLogoMode ->
                getString(R.string.wm_logo_region_batch_progress, batchIndex, batchTotal)
            batchIndex > 0 && batchTotal > 0 ->
                getString(R.string.wm_subtitle_region_batch_progress, batchIndex, batchTotal)
            isLogoMode -> getString(R.string.wm_logo_region_title)
            else -> getString(R.string.wm_subtitle_region_title)
        }
    }

    private fun applyCopyForMode() {
        binding.tvPresetMultiLogo.visibility = if (isLogoMode) View.VISIBLE else View.GONE
        // In logo mode the bottom chip gets an 8dp start margin, and 0 otherwise.
        binding.tvSubtitleRegionUseDefault.visibility = View.GONE
        (binding.tvPresetBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
            if (isLogoMode) 8.dp else 0

        // In logo mode the hint text is set by updateRegionHintUi, not here.
        if (isLogoMode) {
            binding.tvInstruction.setText(R.string.wm_logo_region_subtitle)
            binding.tvPresetBottom.setText(R.string.wm_logo_region_preset_bottom)
            binding.tvPresetTop.setText(R.string.wm_logo_region_preset_top)
            binding.tvNext.setText(R.string.wm_logo_region_confirm)
        } else {
            binding.tvInstruction.setText(R.string.wm_subtitle_region_subtitle)
            binding.tvPresetBottom.setText(R.string.wm_subtitle_region_preset_bottom)
            binding.tvPresetTop.setText(R.string.wm_subtitle_region_preset_top)
            binding.tvSubtitleRegionHint.setText(R.string.wm_subtitle_region_hint)
            binding.tvNext.setText(R.string.wm_subtitle_region_confirm)
        }
        binding.tvPresetCustom.setText(R.string.wm_subtitle_region_preset_custom)
        stylePresetChips(preset)
        updateRegionHintUi()
    }

    /**
     * Selecting a preset rewrites currentRegion and pushes it to the view. A drag passes
     * fromUserDrag = true, so the region the view already holds is kept and only the chip styles
     * change.
     */
    fun applyPreset(p: Preset, fromUserDrag: Boolean = false) {
        preset = p
        if (!fromUserDrag) {
            currentRegion = when (p) {
                Preset.BOTTOM -> WmSubtitleRegion.DEFAULT_BOTTOM
                Preset.TOP -> WmSubtitleRegion.TOP_BAND
                Preset.MULTI_LOGO -> WmSubtitleRegion.FULL_FRAME
                // CUSTOM keeps the last region, so tapping the custom chip right after BOTTOM
                // leaves the bottom band in place until the user drags.
                Preset.CUSTOM -> currentRegion
            }
            binding.subtitleRegionView.setNormalizedRegion(currentRegion)
        }
        stylePresetChips(p)
    }

    private fun stylePresetChips(active: Preset) {
        // The multi-logo chip is styled only in logo mode, where applyCopyForMode makes it
        // visible.
        if (isLogoMode) {
            stylePresetChip(binding.tvPresetMultiLogo, active == Preset.MULTI_LOGO)
        }
        stylePresetChip(binding.tvPresetBottom, active == Preset.BOTTOM)
        stylePresetChip(binding.tvPresetTop, active == Preset.TOP)
        stylePresetChip(binding.tvPresetCustom, active == Preset.CUSTOM)
        updateRegionHintUi()
    }

    /**
     * Subtitle mode always shows the hint. Logo mode shows the multi-logo description for
     * MULTI_LOGO and the logo hint for the other presets.
     */
    private fun updateRegionHintUi() {
        when {
            !isLogoMode -> {
                binding.tvLogoMultiDesc.visibility = View.GONE
                binding.tvSubtitleRegionHint.visibility = View.VISIBLE
            }
            preset == Preset.MULTI_LOGO -> {
                binding.tvLogoMultiDesc.visibility = View.VISIBLE
                binding.tvSubtitleRegionHint.visibility = View.GONE
            }
            else -> {
                binding.tvLogoMultiDesc.visibility = View.GONE
                binding.tvSubtitleRegionHint.visibility = View.VISIBLE
                binding.tvSubtitleRegionHint.setText(R.string.wm_logo_region_hint)
            }
        }
    }

    private fun stylePresetChip(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) {
                R.drawable.shape_wm_subtitle_chip_selected
            } else {
                R.drawable.shape_wm_subtitle_chip_normal
            }
        )
        (view as? TextView)?.apply {
            // Selected chips use bold purple text; unselected chips use normal dark grey text.
            setTextColor(if (selected) 0xFF6B4DE6.toInt() else 0xFF333333.toInt())
            setTypeface(Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL))
        }
    }

    private fun applyBatchRegionUi() {
        val batch = batchTotal
        binding.cbRegionApplySame.visibility = if (batch > 1) View.VISIBLE else View.GONE
        if (batch > 1) {
            binding.cbRegionApplySame.setText(
                if (isLogoMode) {
                    R.string.wm_region_batch_apply_same
                } else {
                    R.string.wm_region_batch_apply_same_subtitle
                }
            )
        }
        updateBatchConfirmUi()
    }

    /**
     * With a batch and the checkbox unchecked, the button shows the per-area confirm text;
     * otherwise it shows the mode's confirm text.
     */
    private fun updateBatchConfirmUi() {
        val hasBatch = batchTotal > 1
        val applySame = hasBatch && binding.cbRegionApplySame.isChecked
        binding.tvNext.text = when {
            hasBatch && !applySame -> getString(R.string.wm_region_confirm_area)
            isLogoMode -> getString(R.string.wm_logo_region_confirm)
            else -> getString(R.string.wm_subtitle_region_confirm)
        }
    }

    /**
     * The tracking event is sent before the optional tip dialog, so it is recorded even if the
     * dialog never calls back.
     */
    fun onConfirmClicked() {
        val applySame = batchTotal > 1 && binding.cbRegionApplySame.isChecked
        WmEventTracker.confirmRegionProcess(
            processType,
            preset.name,
            "applyAll=$applySame|batch=$batchTotal"
        )
        if (showWmRegionConfirmTip) {
            WmRegionConfirmTipDialog.show(this) {
                commitRegionAndFinish()
            }
        } else {
            commitRegionAndFinish()
        }
    }

    private fun commitRegionAndFinish() {
        // The checkbox is read again at commit time, so the result follows its state when the
        // region is returned, not when confirm was tapped.
        val applySame = batchTotal > 1 && binding.cbRegionApplySame.isChecked
        finishWithRegion(currentRegion, applySameToAllBatch = applySame)
    }

    /**
     * The caller reads the region written by putSubtitleRegion and the boolean under
     * EXTRA_APPLY_SAME_REGION from the result Intent.
     */
    private fun finishWithRegion(region: WmSubtitleRegion, applySameToAllBatch: Boolean = false) {
        setResult(
            RESULT_OK,
            putSubtitleRegion(Intent(), region)
                .putExtra(EXTRA_APPLY_SAME_REGION, applySameToAllBatch)
        )
        finish()
    }

    /**
     * Truncates toward zero, e.g. 8 at density 2.75 gives 22 pixels.
     */
    private val Int.dp: Int
        get() = (this * resources.displayMetrics.density).toInt()

    override fun onDestroy() {
        // Only an http source's local copy is deleted; for other sources the cached path is left
        // as is.
        previewLocalPath?.let { path ->
            if (WmRegionPreviewFrameHelper.isHttpUrl(videoUrl)) {
                runCatching { File(path).delete() }
            }
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_PROCESS_TYPE = "processType"
        private const val EXTRA_BATCH_INDEX = "batchIndex"
        private const val EXTRA_BATCH_TOTAL = "batchTotal"
        const val EXTRA_APPLY_SAME_REGION = "applySameRegion"

        /**
         * Both strings are trimmed before they are stored; the default batch values of 0 give the
         * plain title and no apply-same checkbox.
         */
        fun intent(
            context: Context,
            videoUrl: String,
            processType: String,
            batchIndex: Int = 0,
            batchTotal: Int = 0
        ): Intent = Intent(context, WmSubtitleRegionActivity::class.java)
            .putExtra(EXTRA_VIDEO_URL, videoUrl.trim())
            .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
            .putExtra(EXTRA_BATCH_INDEX, batchIndex)
            .putExtra(EXTRA_BATCH_TOTAL, batchTotal)
    }
}
