/*
 * Shows a picture and lets the user start watermark removal on it, sending the path, a repair
 * engine and a source language to the view model. The path comes from the intent and can be
 * swapped through the album or through PictureCropActivity, whose result comes back under request
 * code 666. setupAutoxfAndLangUi decides which engine is used, whether the engine toggle is shown,
 * and whether the language row is shown. The language chips are built from the startup config.
 * autoRepairEngine and selectedSrcLang keep the user's choices until the etInput tap reads them.
 */
package com.gq.sy.ui.photo

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.common.frame.base.BaseActivity
import com.common.frame.base.loadImg
import com.common.frame.extension.dpToPx
import com.common.frame.extension.navigateForResult
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.gq.sy.R
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmGhostImageSrcLang
import com.gq.sy.bean.wm.WmStartupWmConfig
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.ActivityPicturePreviewBinding
import com.gq.sy.http.NetManager
import com.gq.sy.manager.PictureManager
import com.gq.sy.ui.feedback.FeedbackActivity
import com.gq.sy.util.AppUtil

class PicturePreviewActivity : BaseActivity<PictureWatermarkViewModel, ActivityPicturePreviewBinding>() {
    override fun layoutId() = R.layout.activity_picture_preview

    override fun getPageName() = "立即修复"

    private var path: String? = null

    /**
     * Holds "ghost" or "picwish". It goes through WmStartupWmConfig.resolveAutoRepairEngine before
     * being sent, so the raw value is not passed on directly.
     */
    private var autoRepairEngine = "ghost"
    private var selectedSrcLang = "zh"
    /**
     * Kept in the same order as the option list, because refreshLangChipSelection matches each
     * chip to its option by index.
     */
    private val langChipViews = ArrayList<TextView>()

    private fun bindSrcLangChips() {
        // Clears the old chips first so that calling this again does not add duplicates.
        binding.llSrcLangChips.removeAllViews()
        langChipViews.clear()
        val raw = WmStartupWmConfig.ghostImageSrcLangOptions()
        val opts =
            if (raw.isEmpty()) {
                listOf(
                    com.gq.sy.bean.wm.WmGhostImageSrcLang(
                        "zh",
                        "中文",
                    )
                )
            } else {
                raw
            }
        // Picks "zh" when it is offered, otherwise the first option. For example, options [en, ja]
        // select "en". The fallback list means opts always has at least one entry for first().
        selectedSrcLang = if (opts.any { it.resolvedCode() == "zh" }) "zh" else opts.first().resolvedCode()
        val hPad = 12.dpToPx()
        val vPad = 6.dpToPx()
        val gap = 8.dpToPx()
        opts.forEach { item ->
            val code = item.resolvedCode()
            val tv = TextView(this)
            tv.text = item.resolvedLabel()
            tv.textSize = 12f
            tv.setPadding(hPad, vPad, hPad, vPad)
            tv.layoutParams = LinearLayout.LayoutParams(-2, -2).apply { marginEnd = gap }
            // Tapping a chip restyles every chip, not just the one tapped.
            tv.setSingleClick {
                selectedSrcLang = code
                refreshLangChipSelection()
            }
            langChipViews.add(tv)
            binding.llSrcLangChips.addView(tv)
        }
        refreshLangChipSelection()
    }

    private fun refreshLangChipSelection() {
        // Loads the options again instead of keeping the ones used to build the chips. The
        // fallback repeats here so that the index pairing with langChipViews still holds.
        val raw = WmStartupWmConfig.ghostImageSrcLangOptions()
        val opts =
            if (raw.isEmpty()) {
                listOf(
                    com.gq.sy.bean.wm.WmGhostImageSrcLang(
                        "zh",
                        "中文",
                    )
                )
            } else {
                raw
            }
        langChipViews.forEachIndexed { index, tv ->
            val code = opts.getOrNull(index)?.resolvedCode().orEmpty()
            val on = code == selectedSrcLang
            tv.setBackgroundResource(if (on) R.drawable.shape_wm_lang_chip_selected else R.drawable.shape_wm_lang_chip_normal)
            tv.setTextColor(ContextCompat.getColor(this, if (on) R.color.color_111111 else R.color.color_999999))
            tv.setTypeface(null, if (on) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    private fun setupAutoxfAndLangUi() {
        // The toggle appears only when all four checks pass. For example, with v2, ghostcut set,
        // and only picwish autoxf available, the engine becomes "picwish" with no toggle. When the
        // UI mode is not v2, the current value is left as it is.
        val isV2 = appInfo.dataDictionary.resolvedUiMode() == "v2"
        val ghostConfigured = WmApiModelHolder.isGhostcut()
        val showEngines = isV2 &&
            ghostConfigured &&
            WmStartupWmConfig.hasGhostAutoxf() &&
            WmStartupWmConfig.hasPicwishAutoxf()
        binding.llAutoxfEngine.visibility = if (showEngines) View.VISIBLE else View.GONE
        if (showEngines) {
            // Resets to ghost whenever the toggle is shown, whatever was chosen before.
            autoRepairEngine = "ghost"
            updateAutoxfEngineUi()
            binding.tvGhostEngine.setSingleClick {
                autoRepairEngine = "ghost"
                updateAutoxfEngineUi()
                updateSrcLangVisibility()
            }
            binding.tvPicwishEngine.setSingleClick {
                autoRepairEngine = "picwish"
                updateAutoxfEngineUi()
                updateSrcLangVisibility()
            }
        } else if (isV2 && ghostConfigured && WmStartupWmConfig.hasGhostAutoxf()) {
            autoRepairEngine = "ghost"
        } else if (isV2 && ghostConfigured && WmStartupWmConfig.hasPicwishAutoxf()) {
            autoRepairEngine = "picwish"
        }
        // Chips are always built; whether their row is visible is decided separately, based on the
        // engine.
        bindSrcLangChips()
        updateSrcLangVisibility()
    }

    private fun updateAutoxfEngineUi() {
        val ghost = autoRepairEngine == "ghost"
        binding.tvGhostEngine.setBackgroundResource(if (ghost) R.drawable.shape_theme_co7 else R.drawable.shape_gray_co7)
        binding.tvPicwishEngine.setBackgroundResource(if (ghost) R.drawable.shape_gray_co7 else R.drawable.shape_theme_co7)
        binding.tvGhostEngine.setTextColor(ContextCompat.getColor(this, if (ghost) R.color.white else R.color.color_999999))
        binding.tvPicwishEngine.setTextColor(ContextCompat.getColor(this, if (ghost) R.color.color_999999 else R.color.white))
    }

    private fun updateSrcLangVisibility() {
        // Depends on the current engine, so it is called again after each engine tap.
        val show = WmStartupWmConfig.shouldShowGhostImageSrcLangPicker(autoRepairEngine)
        binding.llSrcLangRow.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun initData() {
        path = intent.getStringExtra("path")
        binding.ivImage.loadImg(path)
    }

    override fun initListener() {
        binding.run {
            tvAlbum.setSingleClick {
                PictureManager.openAlbum("查看相册", this@PicturePreviewActivity) {
                    // Replaces the current path with the picked image and reloads the preview.
                    path = it.c
                    ivImage.loadImg(path)
                }
            }
            // Request code 666 must match the check in onActivityResult.
            tvCrop.setSingleClick { navigateForResult(666, PictureCropActivity::class.java, "path" to path) }
            etInput.setSingleClick {
                // Reporting and saving the text happen on every tap, even when path is null and no
                // removal request is sent.
                BDConvertReportUtil.reportRegisterPictureRepairNow()
                NetManager.save(etInput.text.toString())
                path?.let {
                    viewModel.removePicWatermark(
                        it,
                        WmStartupWmConfig.resolveAutoRepairEngine(autoRepairEngine),
                        selectedSrcLang,
                    )
                }
            }
        }
    }

    override fun initView() {
        // The report button that opens FeedbackActivity is only set up on Huawei devices.
        if (AppUtil.isHuaWei()) {
            rightButton.run {
                text = "举报"
                setTextColor(com.common.frame.extension.getColor(R.color.color_theme))
                setSingleClick { navigateTo(FeedbackActivity::class.java) }
            }
        }
        setupAutoxfAndLangUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful crop updates the path. Leaving the crop screen through tvDelete
        // returns no OK result, so the current picture stays.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            data?.run {
                getStringExtra("path")?.let {
                    path = it
                    binding.ivImage.loadImg(path)
                }
            }
        }
    }
}
