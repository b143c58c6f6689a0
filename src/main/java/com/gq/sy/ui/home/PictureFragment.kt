/*
 * Shows a parsed image or image set in a non-looping banner, with previous/next, save-current,
 * save-all and share actions. Each action passes through whenExportAllowed in a fixed order: the
 * free-trial export check, then storage permission (saving only), then the legacy free-parse gate
 * in HomeViewModel. All inputs come from fragment arguments, read lazily on first use.
 */
package com.gq.sy.ui.home

import androidx.core.view.isVisible
import com.common.frame.base.BaseFragment
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.FileUtil
import com.gq.sy.R
import com.gq.sy.adapter.RecordImageBannerAdapter
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.databinding.FragmetPictureBinding
import com.gq.sy.manager.PermissionManager
import com.gq.sy.util.ShareUtil
import com.hjq.toast.ToastUtils

/** 图片：轮播、保存当前、分享当前、全部保存 */
class PictureFragment : BaseFragment<HomeViewModel, FragmetPictureBinding>() {

    private val image by lazy { arguments?.getString("image") }
    private val imgs by lazy { arguments?.getStringArrayList("imgs") }
    /** 为 true 时隐藏底栏（由记录详情顶栏保存 / 分享） */
    private val compactToolbar by lazy { arguments?.getBoolean("compactToolbar") ?: false }
    /**
     * When true, the legacy free-parse gate is skipped for every action on this page.
     */
    private val skipLegacyParseFree by lazy { arguments?.getBoolean("skipLegacyParseFree") ?: false }
    private val wmRecordFreeTrial by lazy { arguments?.getBoolean("wmRecordFreeTrial") ?: false }
    private val wmProcessBilling by lazy { arguments?.getString("wmProcessBilling") }

    /** 有图集用图集，否则用单图 */
    private val pictures by lazy {
        // Blank entries are dropped first. For example, imgs ["", "a"] gives ["a"], while empty or
        // missing imgs with image "b" gives ["b"]. With neither present the list is empty, and
        // save and share then do nothing.
        imgs?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() } ?: listOfNotNull(image?.takeIf { it.isNotBlank() })
    }

    override fun layoutId(): Int = R.layout.fragmet_picture

    override fun initData() {
    }

    override fun initView() {
        binding.llPictureBottomActions.isVisible = !compactToolbar
        // Navigation and save-all appear only when there are at least two pictures.
        binding.ivPrevious.isVisible = pictures.size > 1
        binding.ivNext.isVisible = pictures.size > 1
        binding.tvSaveAll.isVisible = pictures.size > 1
        // Looping is off, so currentItem maps straight onto a pictures index from 0 to lastIndex.
        binding.banner.setAdapter(RecordImageBannerAdapter()).setCanLoop(false).create(pictures)
    }

    override fun initListener() {
        binding.ivPrevious.setSingleClick {
            // Clamped so pressing previous on the first picture stays at index 0; next likewise
            // stops at lastIndex.
            binding.banner.setCurrentItem((binding.banner.currentItem - 1).coerceAtLeast(0), true)
        }
        binding.ivNext.setSingleClick {
            binding.banner.setCurrentItem((binding.banner.currentItem + 1).coerceAtMost(pictures.lastIndex), true)
        }
        binding.tvSave.setSingleClick {
            val url = pictures.getOrNull(binding.banner.currentItem) ?: return@setSingleClick
            whenExportAllowed("保存图片") { save(listOf(url)) }
        }
        binding.tvSaveAll.setSingleClick {
            whenExportAllowed("保存图片") { save(pictures) }
        }
        binding.tvShare.setSingleClick {
            val url = pictures.getOrNull(binding.banner.currentItem) ?: return@setSingleClick
            // Sharing passes no permission name because it writes no file, so only the other two
            // checks run.
            whenExportAllowed(null) { ShareUtil.shareImage(url) }
        }
    }

    /** 免费体验记录无商用导出权时拦截；保存先要存储权限；再过旧版免费解析门槛 */
    private fun whenExportAllowed(permissionFor: String?, block: () -> Unit) {
        if (wmRecordFreeTrial) {
            // A ParseBean is built only to ask WmRecordExportGate about rights. If the billing
            // argument is missing or blank, the record is treated as "FREE_TRIAL".
            val bean = ParseBean("wm_img_frag", image, imgs, null, null, image.orEmpty(), 0L)
            bean.wmProcessBilling = wmProcessBilling?.trim()?.takeIf { it.isNotEmpty() } ?: "FREE_TRIAL"
            if (!WmRecordExportGate.hasCommercialExportRight(bean)) {
                WmRecordExportGate.showFreeTrialExportBlocked(activity)
                return
            }
        }
        if (permissionFor == null) {
            viewModel.runLegacyParseGate(skipLegacyParseFree, block)
        } else {
            PermissionManager.requireStorePermission(permissionFor) { viewModel.runLegacyParseGate(skipLegacyParseFree, block) }
        }
    }

    /**
     * Every download reports back through its own callback. left counts the outstanding ones, and
     * failed remembers whether any download failed. Only the last callback shows a single toast.
     * For example, with three URLs where the second fails, one "保存失败" appears once all three have
     * answered. An empty list never shows a toast.
     */
    private fun save(urls: List<String>) {
        var left = urls.size
        var failed = false
        urls.forEach { url ->
            FileUtil.saveImgToLocal(url) { ok ->
                failed = failed || !ok
                if (--left == 0) ToastUtils.show(if (failed) "保存失败" else "保存成功")
            }
        }
    }
}
