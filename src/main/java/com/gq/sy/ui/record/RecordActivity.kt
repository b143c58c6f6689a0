/*
 * Shows one history record in two ways: ordinary records are re-parsed through the view model and
 * shown as video, picture and text tabs, while watermark records (ids starting with "wm_") get a
 * coroutine-driven detail page with save, export and re-erase actions, a validity bar and a single
 * processed-result tab. State is shared through wmRecordBean, isProcessingVideo and
 * wmTopExportEnabled. Chrome setup, the processing poll and server refreshes all rewrite these
 * fields, and the export check and click handlers read them. Several members are internal so the
 * helper objects given this activity can read and drive them. Within chrome setup,
 * isProcessingVideo must be set before the validity bar is bound, because the bar reads it.
 */
package com.gq.sy.ui.record

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseFragment
import com.common.frame.extension.arrayToBundle
import com.common.frame.extension.copy
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setViewPager
import com.common.frame.extension.updatePagerHeightForChild
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.bean.wm.WmRecordExportUrls
import com.gq.sy.bean.wm.WmRecordProcessStatus
import com.gq.sy.bean.wm.WmRecordProcessStatusKind
import com.gq.sy.bean.wm.WmRecordReeraseFlow
import com.gq.sy.bean.wm.WmRecordReeraseGate
import com.gq.sy.bean.wm.WmRecordValidity
import com.gq.sy.bean.wm.updatedWmRecord
import com.gq.sy.constant.appInfo
import com.gq.sy.databinding.ActivityRecordBinding
import com.gq.sy.ui.home.PictureFragment
import com.gq.sy.ui.home.TextFragment
import com.gq.sy.ui.home.VideoFragment
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 历史记录
 */
class RecordActivity : BaseActivity<RecordViewModel, ActivityRecordBinding>() {

    /**
     * Intent extra keys: one asks for an automatic save once the detail is ready, the other
     * supplies a processing status for when the record carries none.
     */
    companion object {
        const val EXTRA_AUTO_SAVE = "autoSave"
        const val EXTRA_WM_PROCESS_STATUS = "wmProcessStatus"
    }

    override fun getPageName(): String = "历史记录"
    /**
     * Record passed in under "data"; when it is absent, initData hides the watermark chrome and
     * calls parse with a null url.
     */
    private val data by lazy { intent.getParcelableExtra<ParseBean>("data") }
    /**
     * Empty string when the extra is missing; resolveWmProcessStatus treats empty as no status.
     */
    private val wmProcessStatusExtra by lazy {
        intent.getStringExtra(EXTRA_WM_PROCESS_STATUS).orEmpty()
    }
    private val autoSave by lazy { intent.getBooleanExtra(EXTRA_AUTO_SAVE, false) }
    /**
     * True while a watermark video is still processing; it hides the validity bar and keeps
     * startProcessingPoll's loop running.
     */
    private var isProcessingVideo = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts true, so export is allowed until a status has been evaluated;
     * ensureWmTopExportAllowed shows a toast and refuses when it is false.
     */
    private var wmTopExportEnabled = true
    /**
     * Latest copy of the watermark record; polling and refreshes replace it, and the re-erase
     * click reads it at tap time instead of the bean captured when the listener was set.
     */
    internal var wmRecordBean: ParseBean? = null
    internal var wmRecordDetailRestrictFreeTrial = false
    internal var isFreeTrialRecord = false

    override fun initData() {
        binding.tvContent.text = data?.parseUrl
        // The "wm_img_" check must come first because those ids also start with "wm_". A "wm_" id
        // flagged as an image record but lacking that prefix falls through to the parse path.
        if (data != null && data!!.id.startsWith("wm_img_")) {
            prepareAndShowWmRecordDetail(data!!, isImage = true)
            return
        }
        if (data != null && data!!.id.startsWith("wm_") && !data!!.isWmImageRecord) {
            prepareAndShowWmRecordDetail(data!!, isImage = false)
            return
        }
        // 非水印入口兜底隐藏
        binding.llWmRecordTopActions.visibility = View.GONE
        // Parse results come back through handleEvent with action "parse".
        binding.tvWmRecordValidityBar.visibility = View.GONE
        viewModel.parse(data?.parseUrl)
    }

    override fun initView() {}

    override fun initListener() {
        binding.tvCopy.setSingleClick {
            copy(binding.tvContent.text.toString())
        }
    }

    internal fun applyWmPaidDetailChrome(d: ParseBean, isImage: Boolean) {
        wmRecordBean = d
        // Image records never count as processing, so they never start the poll and always show
        // the validity bar.
        isFreeTrialRecord = WmRecordExportGate.isFreeTrialRecord(d)
        isProcessingVideo = !isImage && WmRecordProcessStatus.resolve(resolveWmProcessStatus(d), false) ==
            WmRecordProcessStatusKind.PROCESSING
        binding.tvWmRecordProcessingHint.visibility = if (isProcessingVideo) View.VISIBLE else View.GONE
        // Only the first line of the title is used, trimmed; e.g. "Clip A\nmore text" gives "Clip
        // A". A blank title leaves the toolbar title unchanged.
        val shortTitle = d.title?.lines()?.firstOrNull()?.trim().orEmpty()
        if (shortTitle.isNotEmpty()) setToolbarTitle(shortTitle)
        binding.llWmRecordTopActions.visibility = View.VISIBLE
        binding.tvRecordSaveTop.text = if (isImage) "保存图片" else "保存视频"
        bindReeraseTopAction(d, isImage)
        binding.tvContent.visibility = View.GONE
        binding.tvCopy.visibility = View.GONE
        bindWmRecordValidityBar(d)
        wmTopExportEnabled = WmRecordProcessStatus.canExportRecord(
            resolveWmProcessStatus(d),
            isImage,
            d.videoUrl,
            d.parseUrl,
        )
        applyWmRecordTopExportUi(wmTopExportEnabled)
        // Posted so the click runs on a later main-loop turn, after the save listener below has
        // been attached in this same call.
        if (autoSave && wmTopExportEnabled) {
            // 自动保存：代码触发保存按钮点击，走其点击逻辑
            binding.tvRecordSaveTop.post { binding.tvRecordSaveTop.performClick() }
        }
        // 导出前校验（处理中或无商用导出权限时拦截）后分享
        binding.tvRecordExportTop.setSingleClick(onClick = WmPaidDetailShareClick(isImage, this, d))
        binding.tvRecordReeraseTop.setSingleClick {
            // Reads the field instead of d so that a record refreshed since setup is the one sent
            // to the dialog.
            val record = wmRecordBean ?: return@setSingleClick
            WmRecordReeraseFlow.showEntryDialog(this, record) {
                lifecycleScope.launch { refreshWmRecordFromServer(record) }
            }
            com.gq.sy.bean.wm.WmEventTracker.click(
                "记录详情",
                "修改补擦",
                "id=${record.id}",
            )
        }
        // 保存前校验（处理中或无商用导出权限时拦截）后保存
        binding.tvRecordSaveTop.setSingleClick(onClick = WmPaidDetailSaveClick(isImage, this, d))
        if (isProcessingVideo) {
            startProcessingPoll()
        }
    }

    /**
     * Both buttons stay enabled even when export is not allowed, so taps still reach the checks
     * that explain the refusal; the blocked state shows only as alpha 0.85 instead of 1.
     */
    private fun applyWmRecordTopExportUi(enabled: Boolean) {
        val theme = ContextCompat.getColor(this, R.color.color_theme)
        binding.tvRecordSaveTop.isEnabled = true
        binding.tvRecordExportTop.isEnabled = true
        binding.tvRecordSaveTop.setTextColor(theme)
        binding.tvRecordExportTop.setTextColor(theme)
        binding.tvRecordReeraseTop.setTextColor(theme)
        binding.tvRecordSaveTop.alpha = if (enabled) 1f else 0.85f
        binding.tvRecordExportTop.alpha = if (enabled) 1f else 0.85f
        binding.tvRecordSaveTop.background = null
        binding.tvRecordExportTop.background = null
        binding.tvRecordReeraseTop.background = null
    }

    private fun bindReeraseTopAction(record: ParseBean, isImage: Boolean) {
        // Shown only for video records the gate accepts; when hidden it is also disabled and
        // dimmed to 0.45.
        val show = !isImage && WmRecordReeraseGate.canShowReerase(record)
        binding.tvRecordReeraseTop.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvRecordReeraseTop.isEnabled = show
        binding.tvRecordReeraseTop.alpha = if (show) 1f else 0.45f
    }

    private fun prepareAndShowWmRecordDetail(seed: ParseBean, isImage: Boolean) {
        // Server copy, quota-based free-trial restrictions, chrome, then the fragments.
        lifecycleScope.launch { WmRecordDetailPrepare(seed, this@RecordActivity, isImage)() }
    }

    private suspend fun refreshWmRecordFromServer(seed: ParseBean) {
        // Fetched on the IO dispatcher; a null result leaves the current record and UI untouched.
        // Otherwise the whole detail is rebuilt as a video record.
        val fresh = withContext(Dispatchers.IO) { seed.updatedWmRecord() } ?: return
        wmRecordBean = fresh
        prepareAndShowWmRecordDetail(fresh, isImage = false)
    }

    /** 优先用记录自身字段，缺失时回退 Intent 透传 */
    internal fun resolveWmProcessStatus(d: ParseBean?): String? {
        // Example: a record status of " done " returns "done"; a blank record status together with
        // an empty extra returns null.
        d?.wmProcessStatus?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return wmProcessStatusExtra.trim().ifEmpty { null }
    }

    /**
     * Checks every 3 seconds. The loop ends when the lifecycle scope is cancelled, when
     * isProcessingVideo turns false, or when wmRecordBean is null. A failed fetch or a status
     * still processing simply waits another round. On completion it updates the flags, validity
     * bar and export UI, then rebuilds the detail from the fresh record.
     */
    private fun startProcessingPoll() {
        lifecycleScope.launch {
            while (isActive && isProcessingVideo) {
                delay(3_000)
                val current = wmRecordBean ?: return@launch
                val fresh = withContext(Dispatchers.IO) { current.updatedWmRecord() }
                if (fresh != null &&
                    WmRecordProcessStatus.resolve(fresh.wmProcessStatus, false) != WmRecordProcessStatusKind.PROCESSING
                ) {
                    wmRecordBean = fresh
                    isProcessingVideo = false
                    binding.tvWmRecordProcessingHint.visibility = View.GONE
                    bindWmRecordValidityBar(fresh)
                    wmTopExportEnabled = WmRecordProcessStatus.canExportRecord(
                        fresh.wmProcessStatus,
                        false,
                        fresh.videoUrl,
                        fresh.parseUrl,
                    )
                    applyWmRecordTopExportUi(wmTopExportEnabled)
                    prepareAndShowWmRecordDetail(fresh, isImage = false)
                    return@launch
                }
            }
        }
    }

    private fun bindWmRecordValidityBar(d: ParseBean) {
        // During processing the bar stays hidden and no expiry text is built.
        if (isProcessingVideo) {
            binding.tvWmRecordValidityBar.visibility = View.GONE
            return
        }
        binding.tvWmRecordValidityBar.visibility = View.VISIBLE
        val expireDate = WmRecordValidity.formatExpireLine(d)
        // %1 前文案正常色，到期日期橙色
        val expireFmt = getString(R.string.wm_record_detail_validity_fmt)
        // Only the text before "%1" in the resource is kept, and the date is appended after it in
        // orange; anything after the placeholder is dropped. If "%1" is missing, substringBefore
        // returns the whole string, which is followed by the date.
        val prefix = expireFmt.substringBefore("%1")
        val orange = ContextCompat.getColor(this, R.color.color_FFB220)
        val builder = SpannableStringBuilder().apply {
            append(prefix)
            val start = length
            append(expireDate)
            setSpan(ForegroundColorSpan(orange), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Wrapped as an immutable SpannedString so later edits to the builder cannot reach the
        // TextView's text.
        binding.tvWmRecordValidityBar.text = SpannedString(builder)
    }

    /** 顶栏导出前校验：处理中或无商用导出权限时拦截 */
    internal suspend fun ensureWmTopExportAllowed(): Boolean {
        // Checks run in order: processing or export-state block first, then no record means
        // allowed, then the commercial-right check, which shows its own blocked dialog.
        if (!wmTopExportEnabled) {
            ToastUtils.show(getString(R.string.wm_record_export_processing))
            return false
        }
        val d = wmRecordBean ?: return true
        if (!WmRecordExportGate.hasCommercialExportRight(d)) {
            WmRecordExportGate.showFreeTrialExportBlocked(this)
            return false
        }
        return true
    }

    internal fun bindWmDetailFragmentsUi(data: ParseBean) {
        // The export flag is recomputed only when the watermark top actions are visible. Here the
        // image flag comes from isWmImageRecord instead of the id prefix.
        if (binding.llWmRecordTopActions.visibility == View.VISIBLE) {
            wmTopExportEnabled = WmRecordProcessStatus.canExportRecord(
                resolveWmProcessStatus(data),
                data.isWmImageRecord,
                data.videoUrl,
                data.parseUrl,
            )
            applyWmRecordTopExportUi(wmTopExportEnabled)
        }
        // 非 legacy 模式使用紧凑 Tab；legacy 时为旧「视频/图片/文案」
        val compactWmTabs = appInfo.dataDictionary.resolvedUiMode() != "legacy"
        // Image records are never treated as processing here; the result picks the preview url and
        // turns off the free-trial flag below.
        val isPreviewProcessing = !data.isWmImageRecord &&
            WmRecordProcessStatus.resolve(resolveWmProcessStatus(data), false) ==
            WmRecordProcessStatusKind.PROCESSING
        if (data.id.startsWith("wm_img_")) {
            // 顶部仅展示处理后成图
            val url = data.image?.takeIf { it.isNotBlank() } ?: data.parseUrl
            // Fragments are built from their class name through FragmentFactory and a no-arg
            // constructor. Each argument bundle gets the activity's class loader so parcelable
            // values can be unmarshalled.
            val fragmentList = mutableListOf<BaseFragment<*, *>>(
                FragmentFactory.loadFragmentClass(classLoader, PictureFragment::class.java.name)
                    .getConstructor().newInstance().apply {
                        arguments = arrayToBundle(
                            arrayOf(
                                "image" to url,
                                "imgs" to null,
                                "compactToolbar" to compactWmTabs,
                                "skipLegacyParseFree" to true,
                                "wmRecordFreeTrial" to wmRecordDetailRestrictFreeTrial,
                                "wmProcessBilling" to data.wmProcessBilling,
                            ),
                        ).also { it.classLoader = this.javaClass.classLoader }
                    } as PictureFragment,
            )
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.setViewPager(this, fragmentList, false)
            binding.tabLayout.setViewPager(
                binding.viewPager,
                mutableListOf("处理后图片"),
            )
            // Pager height is fitted to the child only in legacy mode; compact mode leaves it as
            // laid out.
            if (!compactWmTabs) {
                binding.viewPager.updatePagerHeightForChild(fragmentList)
            }
            binding.tabLayout.setCurrentTab(0)
        } else if (data.id.startsWith("wm_")) {
            // 水印详情走 VideoFragment
            val fragmentList = mutableListOf<BaseFragment<*, *>>(
                FragmentFactory.loadFragmentClass(classLoader, VideoFragment::class.java.name)
                    .getConstructor().newInstance().apply {
                        arguments = arrayToBundle(
                            arrayOf(
                                "url" to WmRecordExportUrls.previewPlayVideoUrl(data, isPreviewProcessing),
                                "sourceUrl" to (data.parseUrl ?: ""),
                                "wmSaveNeedsVip" to false,
                                "compactToolbar" to compactWmTabs,
                                "skipLegacyParseFree" to true,
                                "wmRecordFreeTrial" to (wmRecordDetailRestrictFreeTrial && !isPreviewProcessing),
                                "wmRecordProcessing" to isPreviewProcessing,
                                "wmProcessBilling" to data.wmProcessBilling,
                            ),
                        ).also { it.classLoader = this.javaClass.classLoader }
                    } as VideoFragment,
            )
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.setViewPager(this, fragmentList, false)
            binding.tabLayout.setViewPager(
                binding.viewPager,
                mutableListOf("处理后视频"),
            )
            if (!compactWmTabs) {
                binding.viewPager.updatePagerHeightForChild(fragmentList)
            }
            binding.tabLayout.setCurrentTab(0)
        } else {
            // Non-watermark records get three tabs and open on the picture tab when imgs is
            // non-empty, e.g. two images select index 1; otherwise the video tab.
            binding.tabLayout.visibility = View.VISIBLE
            val titleList = mutableListOf("视频", "图片", "文案")
            val fragmentList = mutableListOf<BaseFragment<*, *>>(
                FragmentFactory.loadFragmentClass(classLoader, VideoFragment::class.java.name)
                    .getConstructor().newInstance().apply {
                        arguments = arrayToBundle(arrayOf("url" to data.videoUrl))
                            .also { it.classLoader = this.javaClass.classLoader }
                    } as VideoFragment,
                FragmentFactory.loadFragmentClass(classLoader, PictureFragment::class.java.name)
                    .getConstructor().newInstance().apply {
                        arguments = arrayToBundle(arrayOf("image" to data.image, "imgs" to data.imgs))
                            .also { it.classLoader = this.javaClass.classLoader }
                    } as PictureFragment,
                FragmentFactory.loadFragmentClass(classLoader, TextFragment::class.java.name)
                    .getConstructor().newInstance().apply {
                        arguments = arrayToBundle(arrayOf("content" to data.title))
                            .also { it.classLoader = this.javaClass.classLoader }
                    } as TextFragment,
            )
            binding.viewPager.setViewPager(this, fragmentList, false)
            binding.tabLayout.setViewPager(binding.viewPager, titleList)
            binding.viewPager.updatePagerHeightForChild(fragmentList)
            binding.tabLayout.setCurrentTab(if (!data.imgs.isNullOrEmpty()) 1 else 0)
        }
        // Compact watermark details hide the tab strip that was just made visible, since it holds
        // a single tab.
        if (data.id.startsWith("wm_") && compactWmTabs) {
            binding.tabLayout.visibility = View.GONE
        }
    }

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "parse" -> {
                val data = result as ParseBean
                // The check here is the bare "wm" prefix, and the image flag comes from the bean,
                // unlike the id-prefix checks in initData.
                if (data.id.startsWith("wm")) {
                    prepareAndShowWmRecordDetail(data, data.isWmImageRecord)
                } else {
                    bindWmDetailFragmentsUi(data)
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_record

    override fun onDestroy() {
        // Clears FLAG_SECURE, which blocks screenshots while set, before the base class finishes
        // destruction.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires.
     */
    internal val reeraseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // Only an OK result carrying a non-blank "reeraseTaskNo" starts polling; a cancelled
        // result or a missing task number does nothing.
        val taskNo = result.data?.getStringExtra("reeraseTaskNo")?.trim().orEmpty()
        if (taskNo.isEmpty()) return@registerForActivityResult
        WmRecordReeraseFlow.pollReeraseTask(this, taskNo) {
            // The refresh starts from the intent's record, not wmRecordBean; with no intent record
            // it stops without fetching.
            lifecycleScope.launch { refreshWmRecordFromServer(data ?: return@launch) }
        }
    }
}
