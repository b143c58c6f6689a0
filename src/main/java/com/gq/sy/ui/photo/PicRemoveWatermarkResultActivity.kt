/*
 * Shows the outcome of a picture watermark removal: the original path is loaded into f and the
 * processed file into g at one computed size, and a drag listener resizes h and moves d by the
 * drag offset. Share and save each run blockImageExportForVip first. In the default UI mode that
 * check is membership only; in v2 mode it also looks at entitlement, billing and a quota fetched
 * on the IO dispatcher. Manual erasing opens MakingActivity with a chosen base image. A
 * makingBitmap event is saved to the cache and sent with that base to the view model, and an
 * erasePen event then updates data and reloads g. manualEraseBaseUrl carries the chosen base
 * across that round trip.
 */
package com.gq.sy.ui.photo

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.base.getImageWidthHeight
import com.common.frame.base.loadImg
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.dpToPx
import com.common.frame.extension.navigateForResult
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.BitmapUtil
import com.common.frame.utils.FileUtil
import com.gq.sy.R
import com.gq.sy.bean.PictureWatermarkBean
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmEntitlementHelper
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmProcessBillingEntitlement
import com.gq.sy.bean.wm.WmStartupWmConfig
import com.gq.sy.constant.Constant
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isMember
import com.gq.sy.constant.showPictureWatermarkTips
import com.gq.sy.databinding.ActivityPicRemoveWatermarkResultBinding
import com.gq.sy.http.NetManager
import com.gq.sy.manager.PermissionManager
import com.gq.sy.ui.making.MakingActivity
import com.gq.sy.ui.vip.VipActivity
import com.gq.sy.ui.wm.WmVipNavigator
import com.gq.sy.util.ShareUtil
import com.gq.sy.widget.DragView
import com.gq.sy.widget.PictureWatermarkTipsDialog
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@BindEventListener
class PicRemoveWatermarkResultActivity: BaseActivity<PictureWatermarkViewModel, ActivityPicRemoveWatermarkResultBinding>() {
    /** 手动擦除所用的基准图 URL，擦除完成后清空 */
    private var manualEraseBaseUrl: String? = null

    /**
     * Nullable when the intent has no PictureWatermarkBean under "data", so every later use goes
     * through data?. and degrades to null paths or skipped updates.
     */
    internal val data by lazy {
        intent?.extras?.get("data") as? PictureWatermarkBean
    }

    /**
     * Same key as EXTRA_WM_IMAGE_EXPORT_ENTITLED; an absent or non-Boolean extra counts as not
     * entitled.
     */
    private val wmImageExportEntitled by lazy {
        intent?.extras?.get("wmImageExportEntitled") as? Boolean ?: false
    }

    private val tips by lazy {
        intent?.extras?.get("tips") as? String ?: "请开通会员"
    }
    private val addWatermark by lazy {
        intent?.extras?.get("addWatermark") as? Boolean ?: false
    }
    private val showBlur by lazy {
        intent?.extras?.get("showBlur") as? Boolean ?: false
    }

    /**
     * 返回 true 表示导出（保存/分享）已被拦截，并已引导开通会员。
     */
    internal suspend fun blockImageExportForVip(): Boolean {
        // Any mode other than "v2" skips entitlement, billing and quota entirely: non-members get
        // the tips toast and VipActivity, members pass.
        if (appInfo.dataDictionary.resolvedUiMode() != "v2") {
            if (!isMember) {
                ToastUtils.show(tips)
                navigateTo(VipActivity::class.java)
                return true
            }
            return false
        }
        // The same condition as the FLAG_SECURE check in initData. An entitled launch or
        // paid-usage billing passes this step; otherwise the free-trial dialog is shown, and its
        // callback opens VipActivity.
        if (!wmImageExportEntitled && !WmProcessBillingEntitlement.isPaidUsageBilling(data?.processBilling)) {
            WmVipNavigator.freeTrialExportDialog(
                activity = this,
                message = getString(R.string.wm_image_export_free_trial_blocked)
            ) { navigateTo(VipActivity::class.java) }
            return true
        }
        // The quota request runs on the IO dispatcher and resumes on the caller's context, so the
        // dialog below is shown from the launching coroutine's context.
        return withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }.let { quota ->
            if (WmEntitlementHelper.canSaveOrShareWmImage(
                    isMember = isMember,
                    quota = quota,
                    processBilling = data?.processBilling
                )
            ) {
                false
            } else {
                WmVipNavigator.imageQuotaExceededDialog(
                    activity = this,
                    message = getString(R.string.wm_image_export_need_vip)
                )
                true
            }
        }
    }

    /**
     * Trims the URL and does nothing if it is blank. Otherwise it records the URL as the base for
     * the later erase request and passes g's current layout size to MakingActivity.
     */
    private fun openManualErase(url: String?) {
        val trimmed = url?.trim().orEmpty()
        if (trimmed.isEmpty()) return
        manualEraseBaseUrl = trimmed
        navigateForResult(
            66,
            MakingActivity::class.java,
            "url" to trimmed,
            "width" to binding.g.layoutParams.width,
            "height" to binding.g.layoutParams.height,
        )
    }

    /**
     * Asks which base to use only when both paths are non-blank. With one blank it uses whichever
     * exists, preferring file. With both blank, openManualErase receives "" and returns without
     * navigating.
     */
    private fun showManualEraseBaseDialog() {
        val original = data?.originalPath?.trim().orEmpty()
        val current = data?.file?.trim().orEmpty()
        if (original.isEmpty() || current.isEmpty()) {
            openManualErase(current.ifBlank { original })
            return
        }
        WmVipNavigator.manualEraseBaseImageDialog(
            activity = this,
            onOriginal = { openManualErase(original) },
            onRepaired = { openManualErase(current) },
        )
    }

    /**
     * Applies an erase result. file takes the bean's file, or its image if file is null, and image
     * takes the reverse fallback. Counters and billing are copied only when non-null, so missing
     * values keep the previous ones. The base URL is cleared so the next stroke defaults to the
     * new file.
     */
    override fun handleEvent(action: String, result: Any) {
        if(action == "erasePen"){
            val bean = result as PictureWatermarkBean
            val out = bean.file ?: bean.image
            data?.file = out
            data?.image = bean.image ?: bean.file
            bean.freeTrialManualRemaining?.let { data?.freeTrialManualRemaining = it }
            bean.wmImageRecordId?.let { data?.wmImageRecordId = it }
            bean.processBilling?.let { data?.processBilling = it }
            manualEraseBaseUrl = null
            binding.g.loadImg(out)
        }
    }

    override fun initData() {
        // 未获得导出权益时禁止截屏（FLAG_SECURE）
        if (!wmImageExportEntitled && !WmProcessBillingEntitlement.isPaidUsageBilling(data?.processBilling)) {
            // Blocks screenshots and screen capture for the whole activity while the export would
            // be gated.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun initListener() {
        binding.e.setSingleClick { finish()  }

        binding.c.setOnDragViewListener(object : DragView.OnDragListener {
            override fun onDrag(offset: Int) {
                // Non-positive offsets are ignored, so h never gets a zero or negative width from
                // dragging.
                if(offset <= 0){
                    return
                }
                binding.h.layoutParams.width = offset
                binding.h.requestLayout()
                binding.d.x = offset.toFloat()
            }
        })

        binding.m.setSingleClick {
            WmEventTracker.click("图片去水印结果", "分享")
            lifecycleScope.launch {
                // A true result means a dialog or VIP navigation has already been shown, so the
                // share or save is abandoned.
                if (blockImageExportForVip()) return@launch
                data?.file?.let { ShareUtil.shareImage(it) }
            }
        }

        binding.l.setSingleClick {
            WmEventTracker.click("图片去水印结果", "保存")
            lifecycleScope.launch {
                if (blockImageExportForVip()) return@launch
                PermissionManager.requireStorePermission("保存") {
                    FileUtil.saveImgToLocal(data?.file) {
                        if (it) {
                            WmEventTracker.result("图片去水印结果", "保存成功")
                        }
                    }
                }
            }
        }
        binding.k.setSingleClick {
            WmEventTracker.click("图片去水印结果", "手动擦除")
            // When no choice is asked for, the current file is the base.
            if (WmStartupWmConfig.shouldAskManualEraseBaseImage(data?.autoRepairEngine)) {
                showManualEraseBaseDialog()
            } else {
                // 仅以当前 file 为基准
                openManualErase(data?.file)
            }
        }
    }

    override fun initView() {
        // Posted so that j has been laid out and its width and height are non-zero before they are
        // used for fitting.
        binding.j.post {
            getImageWidthHeight(data?.file){ options ->
                var w = binding.j.width
                var h = binding.j.height
                // Fits the image aspect into j using integer math. For j at 1000x1500 and an
                // 800x600 image, height = 800*1500/600 = 2000 > 1000, so h becomes 600*1000/800 =
                // 750 and w stays 1000. For a 600x1200 image, height = 750 ≤ 1000, so w becomes
                // 750 and h stays 1500.
                val height = options.width * h / options.height
                if(height > w){
                    h = options.height * w / options.width
                }else{
                    w=height
                }
                val width = w

                binding.f.layoutParams.width = width
                binding.f.layoutParams.height = h

                binding.g.layoutParams.width = width
                binding.g.layoutParams.height = h

                binding.i.layoutParams.width = width

                // h starts at half the width, matching the middle position before any drag.
                binding.h.layoutParams.width = width / 2
                binding.h.layoutParams.height = h

                // a and the drag bounds get 50dp beyond the image width.
                binding.a.layoutParams.width = width + 50.dpToPx()
                binding.a.layoutParams.height = h

                binding.c.setScreenWidth(width + 50.dpToPx())

                binding.f.loadImg(data?.originalPath)
                binding.g.loadImg(data?.file)
                // Non-members get the dictionary's mark text on o, but only if it is non-blank.
                if(!isMember){
                    appInfo.dataDictionary.mark?.takeIf { it.isNotBlank() }?.let {
                        binding.o.setWatermark(it)
                    }
                }
                // n is revealed only after sizing and loading have been set up.
                binding.n.visibility = View.VISIBLE
            }
        }

        if(showPictureWatermarkTips){
            val dialog = PictureWatermarkTipsDialog()
            dialog.setListener {
                // This path sends data.file without setting manualEraseBaseUrl, so the erase
                // request falls back to data.file.
                navigateForResult(66, MakingActivity::class.java,
                    "url" to data?.file,
                    "width" to binding.g.layoutParams.width,
                    "height" to binding.g.layoutParams.height,
                )
            }
            dialog.show(this)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_pic_remove_watermark_result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the directory that onReceiveEvent writes stroke bitmaps into, so those files
        // last only as long as this activity.
        FileUtil.deleteDir(Constant.makingCacheDir)
    }

    override fun onReceiveEvent(event: MessageEvent) {
        if (event.code == "makingBitmap") {
            val bit = event.data as Bitmap
            // The millisecond timestamp names each saved bitmap, so repeated strokes get separate
            // files.
            val path = Constant.makingCacheDir + System.currentTimeMillis() + ".jpeg"
            if (BitmapUtil.saveBitmapTofile(bit, path)) {
                // Uses the recorded base, else the current file. If the save fails, no erase
                // request is made.
                val base = manualEraseBaseUrl?.trim().orEmpty().ifBlank { data?.file.orEmpty() }
                viewModel.erasePen(base, path, data?.wmImageRecordId, data?.freeTrialManualRemaining, data?.processBilling)
            }
        }
    }

    companion object {
        const val EXTRA_WM_IMAGE_EXPORT_ENTITLED = "wmImageExportEntitled"
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun showTitleBar(): Boolean {
        return false
    }
}
