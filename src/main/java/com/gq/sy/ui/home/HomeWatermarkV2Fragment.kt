/*
 * Runs the home screen for video watermark removal: it loops a bundled demo video in a host sized
 * to the video's aspect ratio, shows entries based on a quota snapshot and dictionary flags, and
 * routes each entry to WmWorkspaceActivity. Every entry first opens WmProcessTypePickSheet with
 * the current process type and an action object that calls back into the internal methods here.
 * Local uploads pass WmQuotaGate, show the in-page progress panel and run under a per-file timeout
 * before openWorkspace bundles the items and mode. Link imports parse one URL into an item under a
 * loading dialog.
 */
package com.gq.sy.ui.home

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.text.format.Formatter
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.common.frame.base.BaseFragment
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.getRawPath
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.ad.AdManager
import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.bean.resolvedLnkimp
import com.gq.sy.bean.wm.WmBatchNo
import com.gq.sy.bean.wm.WmBatchUploadVisibility
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmLinkImportSupport
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.toWorkspaceItem
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.FragmentHomeWatermarkV2Binding
import com.gq.sy.ui.wm.WmProcessTypePickSheet
import com.gq.sy.ui.wm.WmWorkspaceActivity
import com.gq.sy.util.WmVideoUploadConstraints
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.FilePicker
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionVersion
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File

/** 未选择处理类型时的默认值 */
private const val DEFAULT_WM_PROCESS_TYPE = "VIDEO_LOGO_ERASE"

/** 首页单个文件上传超时（15 分钟） */
private const val WM_HOME_UPLOAD_TIMEOUT_MS = 900_000L

/**
 * 首页 v2 · 视频去水印（布局 fragment_home_watermark_v2）。
 */
@BindEventListener
class HomeWatermarkV2Fragment : BaseFragment<HomeWatermarkV2ViewModel, FragmentHomeWatermarkV2Binding>() {

    /** 演示视频原始分辨率，用于按宽高比计算容器高度 */
    private var heroVideoNaturalW: Int = 0
    /**
     * Both stay 0 until the player reports a real size, and updateHeroVideoHostHeight falls back
     * to 16:9 while either is 0.
     */
    private var heroVideoNaturalH: Int = 0

    /** 首页配额快照，决定「批量上传」是否可见 */
    private var homeQuotaSnapshot: WmQuotaPayload? = null

    /**
     * Reacts only to width changes. Setting the host height triggers another layout pass, so
     * reacting to height would loop. The recompute is posted so it runs after the current layout
     * finishes.
     */
    private val heroHostLayoutChange =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val w = right - left
            val ow = oldRight - oldLeft
            if (w != ow) {
                binding.flWmHeroVideoHost.post { updateHeroVideoHostHeight() }
            }
        }

    /** 按配额与配置刷新「批量上传 / 视频连接导入」入口的可见性。 */
    private fun applyBatchLinkHomeVisibility() {
        // A null snapshot is still passed in. This happens before the first quota fetch returns or
        // when the fetch yields nothing.
        val showBatchUpload = WmBatchUploadVisibility.shouldShow(homeQuotaSnapshot)
        // The link-import row shows when either dictionary flag is on. The click handler checks
        // the same pair again.
        val showLinkImport =
            resolvedLnkimp(appInfo.dataDictionary) || resolvedBatchlink(appInfo.dataDictionary)
        binding.btnWmBatchUpload.isVisible = showBatchUpload
        binding.rowLinkImport.isVisible = showLinkImport
        // The expand panel and chevron are hidden on every refresh, whatever the flags say.
        binding.layoutLinkImportExpand.isVisible = false
        binding.ivLinkImportChevron.isVisible = false
    }

    /**
     * Launched on the view lifecycle scope, so nothing is tracked or navigated if the view is
     * already gone.
     */
    private fun openWorkspace(items: ArrayList<WmWorkspaceItem>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to DEFAULT_WM_PROCESS_TYPE when the sheet has not set a type yet. The
            // same fallback is used by every upload and import path here.
            val mode = viewModel.wmProcessType.value ?: DEFAULT_WM_PROCESS_TYPE
            WmEventTracker.pageEnter(
                "工作台",
                WmEventTracker.processTypeMode(mode, "from=首页|count=${items.size}"),
            )
            // The workspace receives the items under "items" and the resolved mode under
            // "wmProcessType". One call carries all items, so a batch opens a single workspace.
            val bundle = Bundle().apply {
                putParcelableArrayList("items", items)
                putString("wmProcessType", mode)
            }
            navigateTo(WmWorkspaceActivity::class.java, bundle)
        }
    }

    /** 拉取首页配额余额并刷新「批量上传 / 视频连接导入」可见性。 */
    private fun refreshHomeQuotaForBatchVisibility() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The quota is fetched on the IO dispatcher. The visibility is then applied back on
            // the main thread, where lifecycleScope resumes.
            homeQuotaSnapshot = withContext(Dispatchers.IO) { fetchWmQuotaOrNull() }
            applyBatchLinkHomeVisibility()
        }
    }

    /** 恢复首页演示视频的循环播放，未设置地址时重新设置。 */
    private fun resumeHeroVideo() {
        // The show type is set to default before playback. This pairs with onPause and
        // onDestroyView, which set it to 4.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.playerWmHeroVideo.setDemoLoopOnly(true)
        // The URL can be blank if setupHeroVideo has not run yet, for example when the demo-closed
        // result arrives early. Setting the source here keeps startPlayLogic from running with no
        // source.
        if (binding.playerWmHeroVideo.url.isNullOrBlank()) {
            binding.playerWmHeroVideo.setUp(getRawPath(R.raw.wmremove), false, null, "")
        }
        // Player failures are swallowed so that a resume error never crashes the home screen.
        try {
            binding.playerWmHeroVideo.onVideoResume()
            binding.playerWmHeroVideo.startPlayLogic()
        } catch (_: Exception) {
        }
    }

    override fun initView() {
        // Registered on the activity's fragment manager, so the result can come from a sheet or
        // dialog shown elsewhere in the activity. Tying it to viewLifecycleOwner removes it when
        // this view is destroyed. The resume is posted so it runs after the view is laid out.
        requireActivity().supportFragmentManager
            .setFragmentResultListener("wm_effect_demo_closed", viewLifecycleOwner) { _, _ ->
                binding.flWmHeroVideoHost.post { resumeHeroVideo() }
            }
        binding.flWmHeroVideoHost.addOnLayoutChangeListener(heroHostLayoutChange)
        // Posted so that the host has a measured width. Without it, updateHeroVideoHostHeight
        // returns early on width 0.
        binding.flWmHeroVideoHost.post {
            updateHeroVideoHostHeight()
            setupHeroVideo()
        }
        binding.flWmInterstitialAdPlaceholder.post {
            AdManager.loadBannerAd(activity, "YOUR_BANNER_AD_SLOT_ID", binding.flWmInterstitialAdPlaceholder)
        }

        // Visibility is applied once from the null or previous snapshot. onResume then refreshes
        // it against a fresh quota.
        applyBatchLinkHomeVisibility()

        // Each entry opens the same type picker. Only the action object differs, and it receives
        // the fragment so it can call the internal upload or import methods.
        binding.btnWmUpload.setOnClickListener {
            WmEventTracker.clickHomeUpload()
            WmProcessTypePickSheet.show(this, viewModel.wmProcessType.value, SingleVideoPickAction(this))
        }
        binding.btnWmBatchUpload.setOnClickListener {
            WmEventTracker.clickHomeBatchUpload()
            WmProcessTypePickSheet.show(this, viewModel.wmProcessType.value, BatchVideoPickAction(this))
        }
        binding.rowLinkImport.setOnClickListener {
            WmEventTracker.clickHomeVideoLinkImport()
            // The click is tracked first, so a tap is logged even when both import flags are off
            // and nothing opens.
            if (!resolvedLnkimp(appInfo.dataDictionary) && !resolvedBatchlink(appInfo.dataDictionary)) {
                return@setOnClickListener
            }
            WmProcessTypePickSheet.show(this, viewModel.wmProcessType.value, LinkImportAction(this))
        }
    }

    /**
     * Called once per view, after the first height update. It attaches HeroVideoListener, which is
     * expected to feed the real size back through syncHeroContainerToVideoSize.
     */
    private fun setupHeroVideo() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.playerWmHeroVideo.run {
            setDemoLoopOnly(true)
            setOnVideoListener(HeroVideoListener(this@HomeWatermarkV2Fragment))
            setLooping(true)
            setUp(getRawPath(R.raw.wmremove), false, null, "")
            startPlayLogic()
        }
    }

    /**
     * 读取演示视频的真实分辨率，并据此更新容器高度。
     */
    internal fun syncHeroContainerToVideoSize() {
        val video = binding.playerWmHeroVideo
        val vw = video.currentVideoWidth
        val vh = video.currentVideoHeight
        // The player may report 0 before the stream is prepared. Those values are ignored so the
        // 16:9 fallback stays in place.
        if (vw <= 0 || vh <= 0) return
        heroVideoNaturalW = vw
        heroVideoNaturalH = vh
        updateHeroVideoHostHeight()
    }

    /**
     * 按容器实际宽度与播放分辨率锁定高度，
     * 上限约占屏高 38%，避免全面屏上视频过高；下限保证小屏可见。
     */
    private fun updateHeroVideoHostHeight() {
        // Example on a 1080x2400 screen at density 3 with a 1080px host: max is 912, min is 504. A
        // 1920x1080 video gives 1080/1920*1080 = 607, which is kept. A 1080x1920 portrait video
        // gives 1920, which is clamped to 912.
        val host = binding.flWmHeroVideoHost
        val wPx = host.width
        // An unmeasured host is skipped. The layout listener or a posted call retries once the
        // width exists.
        if (wPx <= 0) return
        val dm = resources.displayMetrics
        val maxPx = (dm.heightPixels * 0.38f).toInt()
        // 高度下限 168dp
        val minPx = (168 * dm.density).toInt()
        val vw = heroVideoNaturalW
        val vh = heroVideoNaturalH
        val intrinsicPx = if (vw > 0 && vh > 0) {
            (vh.toFloat() / vw * wPx).toInt()
        } else {
            (wPx * 9f / 16f).toInt()
        }
        // coerceIn expects minPx to be at most maxPx. Because minPx comes from density and maxPx
        // from screen height, this holds unless 38% of the screen height is below 168dp.
        val finalPx = intrinsicPx.coerceIn(minPx, maxPx)
        val lp = host.layoutParams
        // Layout params are only reassigned when the height changes, so no extra layout pass is
        // requested on every call.
        if (lp.height == finalPx) return
        lp.height = finalPx
        host.layoutParams = lp
    }

    /** 提交链接导入：解析成功后进入工作台，解析失败弹出无效链接提示。 */
    internal fun submitLinkImport(url: String) {
        // The tracked URL is clipped to 80 characters.
        WmEventTracker.upload(
            "首页",
            "链接导入-提交",
            WmEventTracker.processTypeMode(viewModel.wmProcessType.value, WmEventTracker.clip(url, 80)),
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The loading dialog is shown before the quota check. The finally block dismisses it
            // on every exit, including an early return when the quota gate refuses.
            viewModel.showLoadingDialog.postValue(getString(R.string.wm_link_parsing))
            try {
                val mode = viewModel.wmProcessType.value ?: DEFAULT_WM_PROCESS_TYPE
                // When the gate returns false the method simply stops. Any message is left to the
                // gate itself.
                if (!WmQuotaGate.ensureLinkImport(requireActivity(), url, mode)) {
                    return@launch
                }
                // A parse timeout gets its own toast. It is caught here because
                // TimeoutCancellationException is a CancellationException and the outer handler
                // would otherwise rethrow it.
                val item = try {
                    WmLinkImportSupport.parseLinkToWorkspaceItem(url)
                } catch (_: TimeoutCancellationException) {
                    ToastUtils.show(getString(R.string.wm_link_parse_timeout))
                    return@launch
                }
                // A null item means the link parsed to nothing usable. That case is shown as an
                // invalid link, just like thrown errors.
                if (item == null) {
                    WmEventTracker.result(
                        "首页",
                        "链接解析失败",
                        WmEventTracker.clip(url, 80),
                    )
                    showInvalidLinkDialog()
                } else {
                    WmEventTracker.result(
                        "首页",
                        "链接解析成功",
                        "sourceId=${item.sourceId ?: item.id}",
                    )
                    openWorkspace(arrayListOf(item))
                }
            } catch (_: ResponseThrowable) {
                showInvalidLinkDialog()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                showInvalidLinkDialog()
            } finally {
                viewModel.dismissLoadingDialog.call()
            }
        }
    }

    private fun showInvalidLinkDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.wm_invalid_link_title)
            .setMessage(R.string.wm_invalid_link_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** 选择单个本地视频后上传。 */
    private fun startHomeUpload() {
        // Returns quietly when the host activity is detached or finishing, so PermissionX is never
        // initialised on a dead activity.
        val act = safeHostActivity() ?: return
        PermissionX.init(act)
            .permissions(
                PermissionVersion.getStoragePermission(),
                Manifest.permission.CAMERA,
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    FilePicker.from(this)
                        .chooseVideo()
                        .onResultCallbackListener(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: List<LocalMedia?>?) {
                                // Only the first selection is used. An empty or null result does
                                // nothing.
                                val media = result?.firstOrNull() ?: return
                                // A null path means the media is not accepted as a local video,
                                // and the user is told only videos are allowed.
                                val path = WmVideoUploadConstraints.localMediaPath(media) ?: run {
                                    ToastUtils.show(R.string.wm_upload_video_only)
                                    return
                                }
                                uploadSingleThenNavigate(path)
                            }

                            override fun onCancel() = Unit
                            override fun onCallbackError(e: Exception?) {
                                e?.message?.let { ToastUtils.show(it) }
                            }
                        })
                } else {
                    ToastUtils.show("请在应用权限设置打开存储、相册和照相权限。")
                }
            }
    }

    /** 选择多个本地视频后批量上传。 */
    private fun startHomeBatchUpload() {
        val act = safeHostActivity() ?: return
        PermissionX.init(act)
            .permissions(
                PermissionVersion.getStoragePermission(),
                Manifest.permission.CAMERA,
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Multiple selection is allowed. closeStatusEventBus(true) is passed to the
                    // picker as configured.
                    FilePicker.from(this)
                        .chooseVideo()
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .closeStatusEventBus(true)
                        .onResultCallbackListener(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: List<LocalMedia?>?) {
                                // Paths are normalised to absolute form and de-duplicated, so the
                                // same file picked twice is uploaded once. Media rejected by
                                // localMediaPath are dropped silently unless none remain.
                                val paths = result
                                    ?.mapNotNull { WmVideoUploadConstraints.localMediaPath(it) }
                                    ?.map { File(it).absolutePath }
                                    ?.distinct()
                                    .orEmpty()
                                if (paths.isEmpty()) {
                                    ToastUtils.show(R.string.wm_upload_video_only)
                                    return
                                }
                                uploadBatchThenNavigate(paths)
                            }

                            override fun onCancel() = Unit
                            override fun onCallbackError(e: Exception?) {
                                e?.message?.let { ToastUtils.show(it) }
                            }
                        })
                } else {
                    ToastUtils.show("请在应用权限设置打开存储、相册和照相权限。")
                }
            }
    }

    /** 仍挂载且未结束的宿主 Activity，否则为 null。 */
    internal fun safeHostActivity(): FragmentActivity? {
        // Returns null unless the fragment is added and the activity is neither finishing nor
        // destroyed.
        val act = activity as? FragmentActivity ?: return null
        return if (isAdded && !act.isFinishing && !act.isDestroyed) act else null
    }

    private fun setInPageUploadProgressVisible(visible: Boolean) {
        // While the panel shows, upload buttons are disabled so a second upload cannot start. The
        // batch button is only toggled when the batchlink flag is on. Otherwise its enabled state
        // is left as it is.
        binding.layoutWmUploadProgress.isVisible = visible
        binding.btnWmUpload.isEnabled = !visible
        if (resolvedBatchlink(appInfo.dataDictionary)) {
            binding.btnWmBatchUpload.isEnabled = !visible
        }
    }

    /**
     * 首页批量顺序上传：不经过工作台 Activity，上传完成后一次性携带 `ArrayList` 导航到工作台。
     */
    internal fun uploadBatchThenNavigate(paths: List<String>) {
        // The checks and the quota gate run inside the coroutine, so a detached fragment returns
        // before any upload starts.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!isAdded) return@launch
            val act = activity ?: return@launch
            val mode = viewModel.wmProcessType.value ?: DEFAULT_WM_PROCESS_TYPE
            // The gate gets the whole path list at once, so quota is checked for the batch before
            // the first file is sent.
            if (!WmQuotaGate.ensureHomeVideoUpload(act, paths, mode)) return@launch
            setInPageUploadProgressVisible(true)
            try {
                val collected = ArrayList<WmWorkspaceItem>()
                var failCount = 0
                // A shared batch number is created only for two or more files. A single file is
                // uploaded with null.
                val ancestorBatchNo = if (paths.size > 1) WmBatchNo.newId() else null
                // Files are uploaded one after another, never in parallel. Each file has its own
                // timeout, so one slow file fails alone while the rest continue.
                paths.forEachIndexed { index, path ->
                    if (!isAdded) return@forEachIndexed
                    val idx = index + 1
                    val total = paths.size
                    // Example: the third file of five sets the title with idx 3 and total 5.
                    binding.tvWmUploadTitle.text = getString(R.string.wm_upload_progress_batch_title, idx, total)
                    val file = File(path)
                    // A length of at least 1 keeps the progress total above 0 even for an empty or
                    // unreadable file.
                    val length = file.length().coerceAtLeast(1L)
                    updateInPageUploadProgress(sent = 0L, total = length)
                    try {
                        val uploaded = withTimeout(WM_HOME_UPLOAD_TIMEOUT_MS) {
                            viewModel.uploadBatchFile(file, ancestorBatchNo, this@HomeWatermarkV2Fragment)
                        }
                        // An upload that returns nothing, or a result that cannot be mapped to a
                        // workspace item, counts as a failure with the empty-response message.
                        val item = uploaded?.toWorkspaceItem()
                        if (item != null) {
                            collected.add(item)
                        } else {
                            failCount++
                            ToastUtils.show(
                                getString(
                                    R.string.wm_upload_file_failed,
                                    idx,
                                    total,
                                    getString(R.string.wm_upload_fail_empty_response),
                                ),
                            )
                        }
                    } catch (_: TimeoutCancellationException) {
                        // Must stay before the CancellationException handler.
                        // TimeoutCancellationException is its subclass, and it would otherwise be
                        // rethrown and abort the whole batch.
                        failCount++
                        ToastUtils.show(getString(R.string.wm_upload_file_timeout, idx, total))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        // Any other error counts as a failure. Its message is cut to 120
                        // characters for the toast.
                        failCount++
                        ToastUtils.show(
                            getString(
                                R.string.wm_upload_file_failed,
                                idx,
                                total,
                                e.message?.take(120).orEmpty(),
                            ),
                        )
                    }
                }
                when {
                    // Checked in order: all failed means no navigation. Some failures plus at
                    // least one success means a summary toast and then the workspace opens with
                    // the successful items. Otherwise every file succeeded.
                    collected.isEmpty() -> {
                        WmEventTracker.result(
                            "首页",
                            "批量上传全部失败",
                            "total=${paths.size}",
                        )
                        ToastUtils.show(getString(R.string.wm_upload_all_failed))
                    }
                    failCount > 0 -> {
                        WmEventTracker.result(
                            "首页",
                            "批量上传部分成功",
                            "ok=${collected.size}|fail=$failCount",
                        )
                        ToastUtils.show(getString(R.string.wm_upload_batch_done_partial, collected.size, failCount))
                        openWorkspace(collected)
                    }
                    else -> {
                        WmEventTracker.result(
                            "首页",
                            "批量上传全部成功",
                            "count=${collected.size}",
                        )
                        openWorkspace(collected)
                    }
                }
            } finally {
                // The progress panel is hidden and the buttons re-enabled on every exit, including
                // cancellation.
                setInPageUploadProgressVisible(false)
            }
        }
    }

    /**
     * Safe to call from any thread. Off the main thread the update is posted to the view, or to
     * the activity if the view is gone. If neither exists, the update is dropped.
     */
    internal fun updateInPageUploadProgress(sent: Long, total: Long) {
        val run = Runnable {
            if (!isAdded) return@Runnable
            // Example: sent 512 of total 2048 gives 512*100/2048 = 25. The total is clamped to at
            // least 1 and the result to 0..100, so bad figures never go past the bar's ends.
            val percent = (sent * 100L / total.coerceAtLeast(1L)).toInt().coerceIn(0, 100)
            binding.progressWmUpload.progress = percent
            binding.tvWmUploadPercent.text = getString(R.string.wm_upload_progress_percent_fmt, percent)
            // Percent and bar are updated even without a context. Only the byte text needs one, to
            // format sizes.
            val ctx = context ?: return@Runnable
            binding.tvWmUploadBytes.text = getString(
                R.string.wm_upload_progress_bytes_fmt,
                Formatter.formatFileSize(ctx, sent),
                Formatter.formatFileSize(ctx, total),
            )
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run()
        } else {
            view?.post(run) ?: activity?.runOnUiThread(run)
        }
    }

    /**
     * 单视频上传后跳转工作台。
     */
    internal fun uploadSingleThenNavigate(localPath: String) {
        // The file is checked synchronously before any coroutine or quota call. A non-null result
        // is a validation error whose message is shown instead of uploading.
        WmVideoUploadConstraints.validateSingleLocalVideo(localPath)?.let {
            ToastUtils.show(it.message)
            return
        }
        val file = File(localPath)
        // The size is read once up front and clamped to at least 1, for the same reason as in the
        // batch path.
        val total = file.length().coerceAtLeast(1L)
        viewLifecycleOwner.lifecycleScope.launch {
            if (!isAdded) return@launch
            val act = activity ?: return@launch
            val mode = viewModel.wmProcessType.value ?: DEFAULT_WM_PROCESS_TYPE
            // The single-file path passes an extra true to the gate that the batch path omits.
            if (!WmQuotaGate.ensureHomeVideoUpload(act, listOf(localPath), mode, true)) return@launch
            // The title is set before the panel becomes visible, so a reused panel never shows a
            // stale batch title.
            binding.tvWmUploadTitle.text = getString(R.string.wm_upload_progress_uploading)
            setInPageUploadProgressVisible(true)
            updateInPageUploadProgress(sent = 0L, total = total)
            try {
                val uploaded = withTimeout(WM_HOME_UPLOAD_TIMEOUT_MS) {
                    viewModel.uploadSingleFile(file, this@HomeWatermarkV2Fragment)
                }
                val item = uploaded?.toWorkspaceItem()
                if (item == null) {
                    WmEventTracker.result("首页", "本地上传失败", "empty_response")
                    ToastUtils.show("上传失败")
                } else {
                    WmEventTracker.result("首页", "本地上传成功", "sourceId=${item.sourceId ?: item.id}")
                    openWorkspace(arrayListOf(item))
                }
            } catch (_: TimeoutCancellationException) {
                WmEventTracker.result("首页", "本地上传超时", "single")
                ToastUtils.show(getString(R.string.wm_upload_file_timeout, 1, 1))
            } catch (e: CancellationException) {
                // Real cancellation is rethrown, so leaving the screen does not show an upload
                // error.
                throw e
            } catch (e: Throwable) {
                WmEventTracker.result("首页", "本地上传失败", WmEventTracker.clip(e.message))
                // The raw error message is shown when there is one, otherwise a generic failure
                // text.
                ToastUtils.show(e.message ?: "上传失败")
            } finally {
                setInPageUploadProgressVisible(false)
            }
        }
    }

    /** 输入视频链接后提交导入。 */
    private fun startLinkImport() {
        // The input is trimmed, and an empty or whitespace-only entry closes the dialog without
        // submitting.
        val input = EditText(requireContext())
        MaterialAlertDialogBuilder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val url = input.text.toString().trim()
                if (url.isNotEmpty()) submitLinkImport(url)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun initData() = Unit

    override fun layoutId(): Int = R.layout.fragment_home_watermark_v2

    override fun onDestroyView() {
        // The listener captures binding, so it is removed before the view goes away.
        binding.flWmHeroVideoHost.removeOnLayoutChangeListener(heroHostLayoutChange)
        // The stored size is reset so that a recreated view starts from the 16:9 fallback until
        // the player reports again.
        heroVideoNaturalW = 0
        heroVideoNaturalH = 0
        try {
            // Release errors are swallowed so that view teardown always reaches
            // super.onDestroyView.
            binding.playerWmHeroVideo.release()
        } catch (_: Exception) {
        }
        GSYVideoType.setShowType(4)
        super.onDestroyView()
    }

    override fun onPause() {
        try {
            // The hero video is paused whenever the fragment pauses. Errors from the player are
            // swallowed.
            binding.playerWmHeroVideo.onVideoPause()
        } catch (_: Exception) {
        }
        GSYVideoType.setShowType(4)
        super.onPause()
    }

    override fun onReceiveEvent(event: MessageEvent) {
        // An account change refetches quota, because the batch-upload entry depends on it.
        when (event.code) {
            "wmAccountChanged" -> refreshHomeQuotaForBatchVisibility()
        }
    }

    override fun onResume() {
        // The show type is set to default before super.onResume, undoing the value set in onPause.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        WmEventTracker.pageEnter("首页", "v2水印")
        // Visibility is applied straight away from the cached snapshot, then again once the fresh
        // quota arrives.
        applyBatchLinkHomeVisibility()
        refreshHomeQuotaForBatchVisibility()
        // Posted so that the host width is measured before sizing. Resuming also restores playback
        // paused in onPause.
        binding.flWmHeroVideoHost.post {
            updateHeroVideoHostHeight()
            resumeHeroVideo()
        }
    }

}
