/*
 * Runs a membership purchase screen in one of two layouts, chosen from the "v2" UI mode in the
 * app's data dictionary. In v2, the view model loads a storefront that arrives in handleEvent as
 * "wmStorefront". It is filtered and kept in wmStore, and it feeds the tier tabs, the period plan
 * pills, the per-use SKU list and the comparison table. Paying then opens an H5 cashier through
 * startWmH5Pay and WmBillingPayLauncher. In the classic layout, getPayList fills VipAdapter, and
 * pay either starts an Alipay subscription or opens a web payment page. The tab flags, the
 * selected state of the WeChat/Alipay rows and the agreement checkbox decide what pay sends, and
 * every back press passes through the retention check.
 */
package com.gq.sy.ui.vip

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.frame.base.BaseActivity
import com.common.frame.base.setHtmlText
import com.common.frame.extension.appendClickable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setSpannedString
import com.common.frame.widget.CommonTipsDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.gq.sy.R
import com.gq.sy.ad.BDConvertReportUtil
import com.gq.sy.adapter.VipAdapter
import com.gq.sy.adapter.wm.WmVipCompareAdapter
import com.gq.sy.adapter.wm.WmVipPayPerUseAdapter
import com.gq.sy.adapter.wm.WmVipPeriodPillAdapter
import com.gq.sy.bean.PayBean
import com.gq.sy.bean.PayData
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmBillingStorefrontDto
import com.gq.sy.bean.wm.WmBillingStorefrontFilter
import com.gq.sy.bean.wm.WmPayPerUsePricing
import com.gq.sy.bean.wm.WmPayPerUseSkuDto
import com.gq.sy.bean.wm.WmPeriodPlanDto
import com.gq.sy.bean.wm.WmRetentionQuoteDto
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isMember
import com.gq.sy.constant.isShowNewUser
import com.gq.sy.http.NetManager
import com.gq.sy.manager.RouteManager
import com.gq.sy.pay.PayListener
import com.gq.sy.pay.PayUtil
import com.gq.sy.pay.WmBillingPayLauncher
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.web.WebActivity
import com.gq.sy.widget.NewUserDialog
import com.gq.sy.widget.SubscribeDialog
import com.hjq.toast.ToastUtils
import java.math.BigDecimal
import java.util.Locale

/**
 * View model results come back through handleEvent, keyed by action strings such as
 * "wmStorefront", "getPayList" and "retentionQuote".
 */
class VipActivity : BaseActivity<VipViewModel, ViewDataBinding>() {

    /**
     * Set only in the classic branch of initView; the classic paths read it with !!, so they throw
     * if it is used under the v2 layout.
     */
    private var adapterClassic: VipAdapter? = null
    /**
     * Assigned only in the v2 branch of initView; refreshPerUseOrderTotalUi checks isInitialized
     * before touching wmPerUseAdapter.
     */
    private lateinit var wmPeriodAdapter: WmVipPeriodPillAdapter
    private lateinit var wmPerUseAdapter: WmVipPayPerUseAdapter
    /**
     * Created for both layouts but attached to a RecyclerView only in v2.
     */
    private val wmCompareAdapter = WmVipCompareAdapter()

    /**
     * True shows the periodic member panel and false the per-use panel; pay() branches on this
     * flag to choose plan or SKU.
     */
    private var vipMainTabIsCycle = true

    /**
     * True filters period plans by tier "PRO" and false by "MAX"; it also decides which compare
     * column is highlighted.
     */
    private var wmTierProSelected = true
    /**
     * Null until the "wmStorefront" event arrives; readers use safe calls, so before loading, plan
     * and SKU lists read as empty.
     */
    private var wmStore: WmBillingStorefrontDto? = null

    /** 协议文案，同时用于未勾选协议时的提示弹窗 */
    var spannedString: SpannedString? = null

    /**
     * Parsed from the launching intent; when null or lacking quote context, back press finishes
     * without a retention offer.
     */
    private var vipRetentionContext: WmVipRetentionContext? = null
    /**
     * Set when a retention dialog is being built, so later back presses finish directly instead of
     * asking again.
     */
    private var retentionDialogShown = false
    /**
     * Set when a quote is requested and cleared when "retentionQuote" returns; a back press while
     * it is set finishes immediately.
     */
    private var retentionFetchInFlight = false

    /**
     * Sort key for billing cycles, compared case-insensitively via Locale.ROOT; e.g. cycles YEAR,
     * month, WEEK map to 2, 0, 9 and sort as month, YEAR, WEEK, with unknown or null cycles last.
     */
    private fun cycleOrder(c: String?): Int = when (c?.uppercase(Locale.ROOT)) {
        "MONTH" -> 0
        "HALF_YEAR" -> 1
        "YEAR" -> 2
        else -> 9
    }

    /**
     * layoutId and isV2Ui read the same dictionary value, so the inflated layout and the branches
     * elsewhere agree as long as that value does not change while the screen is open.
     */
    private fun isV2Ui(): Boolean =
        resolvedUiMode(appInfo.dataDictionary) == "v2"

    override fun showTitleBar(): Boolean = false

    override fun layoutId(): Int =
        if (resolvedUiMode(appInfo.dataDictionary) == "v2") {
            R.layout.activity_vip_v2
        } else {
            R.layout.activity_vip
        }

    override fun initData() {
        // Records an entry event string through NetManager.
        NetManager.save("进入付费页面")
    }

    override fun initListener() {
        // The on-screen back button and the system back callback both go through
        // tryShowRetentionOrFinish.
        findView<View>(R.id.btn_back).setSingleClick {
            tryShowRetentionOrFinish()
        }
        if (isV2Ui()) {
            findView<TextView>(R.id.tvTabCycle).setOnClickListener { handleTabCycleClick(it) }
            findView<TextView>(R.id.tvTabPerUse).setOnClickListener { handleTabPerUseClick(it) }
            findView<TextView>(R.id.tvTierPro).setOnClickListener { handleTierProClick(it) }
            findView<TextView>(R.id.tvTierFlagship).setOnClickListener { handleTierFlagshipClick(it) }
        } else {
            // Relies on adapterClassic having been created in initView's classic branch; the !!
            // throws otherwise.
            adapterClassic!!.setOnItemClickListener { adapter, view, position ->
                handlePayItemClick(this, adapter, view, position)
            }
        }
        // Buying passes through showTipsDialog, so pay() runs only once the agreement checkbox is
        // selected or the user confirms in the dialog.
        findView<View>(R.id.tvOpen).setSingleClick {
            showTipsDialog {
                pay()
            }
        }
        findView<LinearLayout>(R.id.llWechatPay).setOnClickListener { handleWechatPayClick(this, it) }
        findView<LinearLayout>(R.id.llAliPay).setOnClickListener { handleAliPayClick(this, it) }
        // ivSelect's selected state is the agreement checkbox that showTipsDialog reads.
        findView<ImageView>(R.id.ivSelect).setOnClickListener { handleToggleSelected(it) }
    }

    override fun fitsSystemWindows(): Boolean = isV2Ui()

    override fun initView() {
        // Read first so back handling has its quote context even if loading fails later.
        vipRetentionContext = WmVipRetentionContext.fromIntent(intent)
        if (isV2Ui()) {
            findView<TextView>(R.id.tv_title).text = getString(R.string.vip_v2_screen_title)
            // Any pill selection re-derives the purchase hint, CTA label, agreement text and
            // payment rows for the newly selected plan.
            wmPeriodAdapter = WmVipPeriodPillAdapter { _, _ ->
                applyWmCycleButtonAndAgree()
            }
            // Whenever this adapter invokes its callback, the per-use order total is recomputed.
            wmPerUseAdapter = WmVipPayPerUseAdapter { refreshPerUseOrderTotalUi() }
            findView<RecyclerView>(R.id.rvCompareRows).layoutManager =
                LinearLayoutManager(this)
            findView<RecyclerView>(R.id.rvCompareRows).adapter = wmCompareAdapter
            findView<RecyclerView>(R.id.rvVip).apply {
                // Period plans are laid out as a three-column grid.
                layoutManager = GridLayoutManager(this@VipActivity, 3)
                setHasFixedSize(true)
                adapter = wmPeriodAdapter
            }
            findView<RecyclerView>(R.id.rvVipPerUse).apply {
                layoutManager = LinearLayoutManager(this@VipActivity)
                adapter = wmPerUseAdapter
            }
            // Initial agreement text without the auto-renew clause, shown until the storefront
            // loads.
            applyWmPaymentAgreeSpanned(apppay = false)
            // Asynchronous; the storefront comes back as "wmStorefront" in handleEvent.
            viewModel.loadWmStorefront()
            val sv = findView<NestedScrollView>(R.id.scrollView)
            // Bottom padding is recomputed on every insets dispatch; requestApplyInsets forces the
            // first pass.
            ViewCompat.setOnApplyWindowInsetsListener(sv) { v, insets ->
                handleApplyWindowInsets(this, v, insets)
            }
            ViewCompat.requestApplyInsets(sv)
        } else {
            findView<TextView>(R.id.tv_title).text = getString(R.string.vip_pay_center_title)
            adapterClassic = VipAdapter()
            findView<RecyclerView>(R.id.rvVip).adapter = adapterClassic
            // The plan list comes back as "getPayList" in handleEvent.
            viewModel.getPayList()
        }

        // 支付方式
        val show = appInfo.dataDictionary.wxpay
        // Alipay is forced on when WeChat is off; e.g. wxpay=false gives show2=true, while
        // wxpay=true with alipay=false shows only WeChat.
        val show2 = if (show) appInfo.dataDictionary.alipay else true

        val llWechatPay = findView<LinearLayout>(R.id.llWechatPay)
        val llAliPay = findView<LinearLayout>(R.id.llAliPay)

        llWechatPay.visibility = if (show) View.VISIBLE else View.GONE
        llAliPay.visibility = if (show2) View.VISIBLE else View.GONE
        // Because show2 is true whenever show is false, show || show2 is true in every case here.
        findView<View>(R.id.clPay).visibility = if (show || show2) View.VISIBLE else View.GONE
        if (isV2Ui() && show && show2) {
            // 两种方式都可用时默认选中支付宝
            llWechatPay.isSelected = false
            llAliPay.isSelected = true
        } else {
            // Default selection: WeChat when shown, otherwise Alipay; e.g. wxpay=false,
            // alipay=true selects only Alipay.
            llWechatPay.isSelected = show
            llAliPay.isSelected = !show && show2
        }
        // Returns early in the classic layout.
        syncPayTypeDots()

        if (isV2Ui()) {
            // Before the storefront arrives wmStore is null, so on the cycle tab this shows the
            // empty-cycle text.
            applyMainTabUi()
        }

        // Enabled from the start, so every system back press is intercepted by the retention
        // check.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    tryShowRetentionOrFinish()
                }
            },
        )
    }

    /**
     * Looks views up from the binding root with the type inferred at the call site; a wrong type
     * fails with ClassCastException where the result is used. Declared as an extension so the
     * handle methods can call activity.findView.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> VipActivity.findView(@IdRes id: Int): T =
        binding.root.findViewById(id)

    /**
     * v2：主站 Tab —— 周期会员（三卡）与按次购买（服务器 SKU 列表）
     */
    fun handleTabCycleClick(v: View) {
        vipMainTabIsCycle = true
        applyMainTabUi()
    }

    fun handleTabPerUseClick(v: View) {
        vipMainTabIsCycle = false
        applyMainTabUi()
    }

    /**
     * Order matters: panels and tab styling first, then bindV2EmptyPanels reads the new tab flag.
     * The cycle tab re-derives CTA and agreement from the selected plan. The per-use tab hides the
     * plan hint, uses the storefront CTA, refreshes the total and drops the auto-renew clause.
     */
    private fun applyMainTabUi() {
        if (!isV2Ui()) return
        val cycle = vipMainTabIsCycle
        findView<View>(R.id.panelCycleMember).visibility = if (cycle) View.VISIBLE else View.GONE
        findView<View>(R.id.panelPerUse).visibility = if (cycle) View.GONE else View.VISIBLE
        val blue = Color.parseColor("#0052D9")
        val gray = Color.parseColor("#666666")
        findView<TextView>(R.id.tvTabCycle).setTextColor(if (cycle) blue else gray)
        findView<TextView>(R.id.tvTabPerUse).setTextColor(if (cycle) gray else blue)
        findView<TextView>(R.id.tvTabCycle).setTypeface(
            null,
            if (cycle) Typeface.BOLD else Typeface.NORMAL,
        )
        findView<TextView>(R.id.tvTabPerUse).setTypeface(
            null,
            if (cycle) Typeface.NORMAL else Typeface.BOLD,
        )
        findView<View>(R.id.vTabUnderlineCycle).setBackgroundColor(if (cycle) blue else Color.TRANSPARENT)
        findView<View>(R.id.vTabUnderlinePerUse).setBackgroundColor(if (cycle) Color.TRANSPARENT else blue)
        bindV2EmptyPanels()
        if (cycle) {
            applyWmCycleButtonAndAgree()
        } else {
            applyWmPerUseCtaUi()
            refreshPerUseOrderTotalUi()
            applyWmPaymentAgreeSpanned(apppay = false)
        }
    }

    /**
     * Exactly one of list or empty text is visible for the active tab, and both are hidden for the
     * inactive tab. The compare card ignores the tab and depends only on the storefront's compare
     * rows.
     */
    private fun bindV2EmptyPanels() {
        if (!isV2Ui()) return
        val cycleOk = vipMainTabIsCycle
        val cycleRows = filteredPeriodPlans()
        val perUse = wmStore?.payPerUseSkus.orEmpty()
        findView<View>(R.id.tvCycleEmpty).visibility =
            if (cycleOk && cycleRows.isEmpty()) View.VISIBLE else View.GONE
        findView<View>(R.id.rvVip).visibility =
            if (cycleOk && cycleRows.isNotEmpty()) View.VISIBLE else View.GONE
        findView<View>(R.id.cardCompare).visibility =
            if (!wmStore?.compareTemplate?.rows.isNullOrEmpty()) View.VISIBLE else View.GONE
        findView<View>(R.id.tvPerUseEmpty).visibility =
            if (!cycleOk && perUse.isEmpty()) View.VISIBLE else View.GONE
        findView<View>(R.id.rvVipPerUse).visibility =
            if (!cycleOk && perUse.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** v2：套餐档位 Tab（对齐专业/旗舰） */
    fun handleTierProClick(v: View) {
        wmTierProSelected = true
        // Highlighting changes a column across all rows, so the whole list is redrawn.
        wmCompareAdapter.highlightProColumn = true
        wmCompareAdapter.notifyDataSetChanged()
        applyWmTierTabUi()
        // Rebuilding resets the selection to the first plan of the new tier.
        rebuildWmPeriodPlansUi()
    }

    fun handleTierFlagshipClick(v: View) {
        wmTierProSelected = false
        wmCompareAdapter.highlightProColumn = false
        wmCompareAdapter.notifyDataSetChanged()
        applyWmTierTabUi()
        rebuildWmPeriodPlansUi()
    }

    private fun filteredPeriodPlans(): List<WmPeriodPlanDto> {
        // Tier match ignores case; plans whose tier is neither PRO nor MAX appear under neither
        // tab. sortedWith is stable, so plans sharing a cycle keep server order.
        val tier = if (wmTierProSelected) "PRO" else "MAX"
        val plans = wmStore?.periodPlans.orEmpty()
        return plans
            .filter { tier.equals(it.tier, ignoreCase = true) }
            .sortedWith(compareBy { cycleOrder(it.paymentCycle) })
    }

    /** 刷新所选周期套餐的购买提示、按钮文案与协议 */
    private fun applyWmCycleButtonAndAgree() {
        // Null when the filtered list is empty or the adapter's index is out of range; the hint is
        // then hidden and the CTA falls back.
        val plan = selectedPeriodPlan()
        val hint = plan?.purchaseHint.orEmpty().trim()
        val purchaseHint = findView<TextView>(R.id.tvPurchaseHint)
        if (hint.isEmpty()) {
            purchaseHint.text = ""
            purchaseHint.visibility = View.GONE
        } else {
            purchaseHint.setHtmlText(hint)
            purchaseHint.visibility = View.VISIBLE
        }
        findView<TextView>(R.id.tvOpen).text = resolveWmCtaLabel(plan?.ctaLabel)
        applyWmPaymentAgreeSpanned(apppay = false)
        // Reapplies payment-row visibility; when both methods are available the selection returns
        // to Alipay on every plan change.
        syncPayTypeDotsForWm()
    }

    private fun rebuildWmPeriodPlansUi() {
        if (!isV2Ui()) return
        val list = filteredPeriodPlans()
        // Index 0 becomes the selected plan; selectedPeriodPlan later indexes the same filtered
        // list.
        wmPeriodAdapter.submit(list, 0)
        bindV2EmptyPanels()
        applyWmCycleButtonAndAgree()
    }

    /** 与 showAgree 中的协议文案结构一致 */
    private fun applyWmPaymentAgreeSpanned(apppay: Boolean) {
        // Same structure as showAgree; the auto-renew clause is added only when apppay is true.
        val ssb = SpannableStringBuilder().apply {
            append("支付即表示同意")
            appendClickable("《用户服务协议》", R.color.color_theme) {
                WebActivity.startTo(
                    this@VipActivity,
                    "https://app.example/agreement/user.html",
                    "用户服务协议",
                )
            }
            if (apppay) {
                append("、")
                appendClickable("《自动续费协议》", R.color.color_theme) {
                    WebActivity.startTo(
                        this@VipActivity,
                        appInfo.dataDictionary.autoAgreedkqsy,
                        "自动续费协议",
                    )
                }
            }
            append("及")
            appendClickable("《支付协议》", R.color.color_theme) {
                WebActivity.startTo(
                    this@VipActivity,
                    appInfo.dataDictionary.paymentAgree,
                    "支付协议",
                )
            }
        }
        // Kept in spannedString so the unchecked-agreement dialog shows the same clickable text.
        spannedString = SpannedString(ssb)
        findView<TextView>(R.id.tvPayAgree).setSpannedString(spannedString)
    }

    /**
     * Styles both the tier tabs and the comparison table headers from wmTierProSelected.
     */
    private fun applyWmTierTabUi() {
        if (!isV2Ui()) return
        val tvPro = findView<TextView>(R.id.tvTierPro)
        val tvMax = findView<TextView>(R.id.tvTierFlagship)
        val ivPro = findView<View>(R.id.vTierIndicatorPro)
        val ivMax = findView<View>(R.id.vTierIndicatorFlagship)
        val tierActive = Color.parseColor("#111111")
        val tierIdle = Color.parseColor("#888888")
        val tierLine = Color.parseColor("#FF7D00")
        val pro = wmTierProSelected
        tvPro.setTextColor(if (pro) tierActive else tierIdle)
        tvMax.setTextColor(if (pro) tierIdle else tierActive)
        tvPro.setTypeface(null, if (pro) Typeface.BOLD else Typeface.NORMAL)
        tvMax.setTypeface(null, if (pro) Typeface.NORMAL else Typeface.BOLD)
        ivPro.setBackgroundColor(if (pro) tierLine else Color.TRANSPARENT)
        ivMax.setBackgroundColor(if (pro) Color.TRANSPARENT else tierLine)

        val colHeadPro = findView<TextView>(R.id.tvColHeadPro)
        val colHeadMax = findView<TextView>(R.id.tvColHeadMax)
        // The single highlight drawable goes to whichever header matches the selected tier, and
        // the other header's background is cleared.
        val hdrBg = AppCompatResources.getDrawable(
            this,
            R.drawable.shape_vip_v2_table_highlight,
        )
        if (pro) {
            colHeadPro.background = hdrBg
            colHeadMax.background = null
            colHeadPro.setTextColor(tierActive)
            colHeadMax.setTextColor(tierIdle)
            colHeadPro.setTypeface(null, Typeface.BOLD)
            colHeadMax.setTypeface(null, Typeface.NORMAL)
        } else {
            colHeadPro.background = null
            colHeadMax.background = hdrBg
            colHeadPro.setTextColor(tierIdle)
            colHeadMax.setTextColor(tierActive)
            colHeadPro.setTypeface(null, Typeface.NORMAL)
            colHeadMax.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Starts the one-time purchase offered by the retention dialog, using the quote's catalog,
     * quantity and expected amount rather than the on-screen selection.
     */
    private fun payRetentionOnce(
        catalogId: Int,
        quantity: BigDecimal,
        expectedAmountFen: Int?,
    ) {
        RouteManager.preLogin {
            // WX only when the WeChat row is both visible and selected; any other state sends ALI.
            val payType = if (findView<LinearLayout>(R.id.llWechatPay).visibility == View.VISIBLE &&
                findView<LinearLayout>(R.id.llWechatPay).isSelected
            ) {
                "WX"
            } else {
                "ALI"
            }
            // A missing expected amount records 0 fen as the pending purchase.
            BDConvertReportUtil.rememberPendingPurchaseFen(
                expectedAmountFen ?: 0,
            )
            viewModel.startWmH5Pay(
                catalogId,
                quantity,
                payType,
                true,
                expectedAmountFen,
            )
        }
    }

    private fun refreshPerUseOrderTotalUi() {
        // Reports 0 in the classic layout or before the per-use adapter exists.
        val totalFen = if (isV2Ui() && ::wmPerUseAdapter.isInitialized) {
            wmPerUseAdapter.totalAmountFen()
        } else {
            0
        }
        // Fen to yuan: 2000 fen gives 20.0, shown as "¥20"; 1990 fen gives 19.9, shown as
        // "¥19.90".
        val yuanValue = totalFen / 100.0
        val whole = yuanValue.toInt()
        // 整数金额不显示小数
        val yuan = if (yuanValue == whole.toDouble()) {
            whole.toString()
        } else {
            "%.2f".format(yuanValue)
        }
        findView<TextView>(R.id.tvPerUseOrderTotal).text = "¥$yuan"
    }

    /**
     * 下单：v2 走 WM H5 收银台，旧版走会员页支付
     */
    private fun pay() {
        // Everything runs inside RouteManager.preLogin; return@preLogin leaves only that block.
        RouteManager.preLogin {
            // ---------- v2：拉起 WM H5 支付 ----------
            if (isV2Ui()) {
                val ll = findView<LinearLayout>(R.id.llWechatPay)
                // Same rule as payRetentionOnce: WX needs the WeChat row visible and selected,
                // otherwise ALI.
                val payType = if (ll.visibility == View.VISIBLE && ll.isSelected) "WX" else "ALI"
                if (vipMainTabIsCycle) {
                    val plan = selectedPeriodPlan() ?: run {
                        ToastUtils.show(getString(R.string.vip_v2_cycle_empty))
                        return@preLogin
                    }
                    // The pending amount is recorded before the H5 order request is made.
                    rememberBdConvertPayFromWmCycle(plan)
                    viewModel.startWmH5Pay(
                        plan.catalogId,
                        null,
                        payType,
                    )
                } else {
                    // Yields the selected SKU paired with its quantity, or null when nothing is
                    // picked.
                    val sku = wmPerUseAdapter.selectedSkuForPay()
                    if (sku == null) {
                        ToastUtils.show(getString(R.string.vip_v2_per_use_pick_one))
                        return@preLogin
                    }
                    val (s, qty) = sku
                    rememberBdConvertPayFromWmPerUse(s, qty)
                    viewModel.startWmH5Pay(
                        s.catalogId,
                        qty.toBigDecimal(),
                        payType,
                    )
                }
                return@preLogin
            }

            // ---------- 旧版逻辑 ----------
            val it = adapterClassic!!.data[adapterClassic!!.position]
            if (it.apppay) {
                rememberBdConvertPayFromClassic(it)
                showSubscribeDialog(it)
            } else {
                val llWechatPay = findView<LinearLayout>(R.id.llWechatPay)
                val llAliPay = findView<LinearLayout>(R.id.llAliPay)
                // The type is empty when neither payment row is visible.
                val type = if (llWechatPay.visibility == View.VISIBLE || llAliPay.visibility == View.VISIBLE) {
                    if (llWechatPay.isSelected) "wxpay" else "alipay"
                } else {
                    ""
                }
                rememberBdConvertPayFromClassic(it)
                // memberlock ends with "?paymentId=": the URL is "<memberlock><id>&type=wxpay" or "&type=alipay".
                val uri = "${appInfo?.dataDictionary?.memberlock}${it.id}&type=$type"
                WebActivity.startTo(this, uri, "支付")
                NetManager.save("立即开通-${it.id}")
            }
        }
    }

    /**
     * Prefers strmoney and falls back to money when strmoney is blank; BDConvertReportUtil parses
     * the text into fen.
     */
    private fun rememberBdConvertPayFromClassic(it: PayBean) {
        val money = it.strmoney.ifBlank { it.money }
        BDConvertReportUtil.rememberPendingPurchaseFen(
            BDConvertReportUtil.parseAmountFen(money),
        )
    }

    /** 周期会员 WM：按套餐售价（分）记录待上报金额 */
    private fun rememberBdConvertPayFromWmCycle(plan: WmPeriodPlanDto) {
        // A null sale price records 0 fen.
        BDConvertReportUtil.rememberPendingPurchaseFen(plan.salePriceFen ?: 0)
    }

    /** 按次购买 WM：按 SKU 与数量计算金额（分） */
    private fun rememberBdConvertPayFromWmPerUse(
        sku: WmPayPerUseSkuDto,
        quantity: Int,
    ) {
        val fen = WmPayPerUsePricing.amountFenForLine(sku, quantity)
        BDConvertReportUtil.rememberPendingPurchaseFen(fen)
    }

    /**
     * Label fallback chain: plan label, then storefront label, then the local string; blank or
     * whitespace values are skipped, e.g. planCta "  " falls through to wmStore's label.
     */
    private fun resolveWmCtaLabel(planCta: String?): String {
        return planCta?.trim()?.takeIf { it.isNotEmpty() }
            ?: wmStore?.ctaLabel?.trim()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.vip_v2_cta_pay)
    }

    private fun applyWmPerUseCtaUi() {
        // Per-use purchases have no plan-level hint.
        findView<View>(R.id.tvPurchaseHint).visibility = View.GONE
        findView<TextView>(R.id.tvOpen).text = resolveWmCtaLabel(null)
    }

    /**
     * The adapter's index applies to a freshly filtered list; it matches because
     * rebuildWmPeriodPlansUi submits the same filtered, sorted list.
     */
    private fun selectedPeriodPlan(): WmPeriodPlanDto? =
        filteredPeriodPlans().getOrNull(wmPeriodAdapter.selectedPosition)

    /** 按接口文案设置 Tab 标题、叠加提示与套餐选择标题，缺省时用本地文案 */
    private fun applyWmStorefrontCopy(store: WmBillingStorefrontDto) {
        findView<TextView>(R.id.tvTabCycle).text =
            store.tabCycleLabel?.trim()?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.vip_v2_tab_cycle)
        findView<TextView>(R.id.tvTabPerUse).text =
            store.tabPerUseLabel?.trim()?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.vip_v2_tab_per_use)
        // The stackable hint is HTML and is hidden when blank.
        bindVipHtmlHint(findView(R.id.tvTabStackableHint), store.tabStackableHint)
        findView<TextView>(R.id.tvPlanSelectLabel).text =
            store.planSelectLabel?.trim()?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.vip_v2_plan_hint)
    }

    /**
     * Blank or null HTML clears and hides the view; otherwise it renders the trimmed HTML.
     */
    private fun bindVipHtmlHint(tv: TextView, html: String?) {
        val h = html?.trim().orEmpty()
        if (h.isEmpty()) {
            tv.text = ""
            tv.visibility = View.GONE
        } else {
            tv.setHtmlText(h)
            tv.visibility = View.VISIBLE
        }
    }

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "wmStorefront" -> {
                // The filter receives the ghostcut flag from WmApiModelHolder; its output, not the
                // raw result, becomes wmStore.
                val loaded = WmBillingStorefrontFilter.filter(
                    result as WmBillingStorefrontDto,
                    WmApiModelHolder.isGhostcut(),
                )
                wmStore = loaded
                applyWmStorefrontCopy(loaded)
                // Any value other than "MAX", including null or empty, selects the PRO tier.
                val tier = loaded.defaultMonthTier?.trim()?.uppercase(Locale.ROOT)
                wmTierProSelected = tier != "MAX"
                // The compare rows and the highlight column are submitted before the tier UI is
                // styled.
                wmCompareAdapter.submit(
                    loaded.compareTemplate?.rows.orEmpty(),
                    wmTierProSelected,
                )
                applyWmTierTabUi()
                wmPerUseAdapter.submit(loaded.payPerUseSkus)
                // Rebuilding plans selects index 0 and refreshes the panels; applyMainTabUi then
                // repaints the currently active tab.
                rebuildWmPeriodPlansUi()
                applyMainTabUi()
            }
            "wmH5Pay" -> {
                val data = result as JsonObject
                // open returns false when the cashier cannot be launched, and a toast reports it.
                if (!WmBillingPayLauncher.open(
                        this@VipActivity,
                        data,
                    )
                ) {
                    ToastUtils.show("无法打开收银台")
                }
            }
            "getPayList" -> {
                val data = result as PayData
                // 默认选中 defaultshow == 1 的会员项，没有时选第一项
                val position = data.memberList.indexOfFirst { it.defaultshow == 1 }.coerceAtLeast(0)
                adapterClassic!!.setPosition(position)
                adapterClassic!!.setList(data.memberList)
                // With an empty list no item is bound and spannedString stays as before.
                if (adapterClassic!!.itemCount > 0) {
                    val vipBean = adapterClassic!!.getItem(adapterClassic!!.position)
                    showAgree(vipBean)
                    // 新人优惠包
                    if (vipBean.apppay && isShowNewUser) {
                        isShowNewUser = false
                        val newUserDialog = NewUserDialog(vipBean)
                        newUserDialog.setListener {
                            showTipsDialog {
                                showSubscribeDialog(it)
                            }
                        }
                        newUserDialog.show(this)
                    }
                }
            }

            "getMyInfo" -> if (result as Boolean) {
                finish()
            }

            "retentionQuote" -> {
                // Cleared first so the early-finish and dialog paths both leave the flag reset.
                retentionFetchInFlight = false
                val quote = result as WmRetentionQuoteDto
                if (!quote.isEnabled) {
                    finish()
                    return
                }
                showRetentionDialog(quote)
            }

            "aliPay" -> {
                // result is the order string from viewModel.aliPay; on success the purchase is
                // reported and the user goes to the main screen's mine tab.
                PayUtil.startAliPay(this, result as String, object : PayListener {
                    override fun paySuccess() {
                        BDConvertReportUtil.reportPurchaseIfQualified(
                            "member",
                            "会员支付",
                            paymentChannel = "alipay",
                        )
                        ToastUtils.show("支付成功")
                        navigateTo(MainActivity::class.java, "tabName" to "mine")
                    }
                })
            }
        }
    }

    /**
     * Classic per-item binding: apppay items hide the payment-method block because they go through
     * the subscription flow.
     */
    private fun showAgree(item: PayBean) {
        val button = findView<TextView>(R.id.tvOpen)
        button.setHtmlText(item.button)

        // 微信关闭时支付宝始终可用
        val show = appInfo.dataDictionary.wxpay
        val show2 = if (show) appInfo.dataDictionary.alipay else true
        val payVisible = !item.apppay && (show || show2)
        val clPay = findView<ConstraintLayout>(R.id.clPay)
        val llWechatPay = findView<LinearLayout>(R.id.llWechatPay)
        val llAliPay = findView<LinearLayout>(R.id.llAliPay)
        clPay.visibility = if (payVisible) View.VISIBLE else View.GONE
        llWechatPay.visibility = if (payVisible && show) View.VISIBLE else View.GONE
        llAliPay.visibility = if (payVisible && show2) View.VISIBLE else View.GONE

        // Hidden rows lose their selection; if nothing remains selected, the default rule from
        // initView is reapplied.
        if (llWechatPay.isSelected && llWechatPay.visibility != View.VISIBLE) {
            llWechatPay.isSelected = false
        }
        if (llAliPay.isSelected && llAliPay.visibility != View.VISIBLE) {
            llAliPay.isSelected = false
        }

        if (!llWechatPay.isSelected && !llAliPay.isSelected) {
            llWechatPay.isSelected = payVisible && show
            llAliPay.isSelected = payVisible && !show && show2
        }
        syncPayTypeDots()

        // The auto-renew clause is added only for apppay items.
        spannedString = SpannedString(SpannableStringBuilder().apply {
            append("支付即表示同意")
            appendClickable("《用户服务协议》", R.color.color_theme) {
                WebActivity.startTo(this@VipActivity, "https://app.example/agreement/user.html", "用户服务协议")
            }
            if (item.apppay) {
                append("、")
                appendClickable("《自动续费协议》", R.color.color_theme) {
                    WebActivity.startTo(
                        this@VipActivity,
                        appInfo.dataDictionary.autoAgreedkqsy,
                        "自动续费协议"
                    )
                }
            }
            append("及")
            appendClickable("《支付协议》", R.color.color_theme) {
                WebActivity.startTo(
                    this@VipActivity,
                    appInfo.dataDictionary.paymentAgree,
                    "支付协议"
                )
            }
        })
        findView<TextView>(R.id.tvPayAgree).setSpannedString(spannedString)
    }

    /**
     * Finishes instead of showing a dialog when catalogId, quantity or message is missing.
     */
    private fun showRetentionDialog(quote: WmRetentionQuoteDto) {
        val catalogId = quote.catalogId ?: run {
            finish()
            return
        }
        val quantity = quote.orderQuantity() ?: run {
            finish()
            return
        }
        // Set before the message check, so an empty message still marks the offer as used.
        retentionDialogShown = true
        val title = quote.dialogTitle?.trim().orEmpty().ifBlank {
            getString(R.string.vip_retention_title)
        }
        val message = quote.dialogMessage?.trim().orEmpty()
        if (message.isEmpty()) {
            finish()
            return
        }
        val negative = quote.negativeButton?.trim().orEmpty().ifBlank {
            getString(R.string.vip_retention_leave)
        }
        val positive = quote.positiveButton?.trim().orEmpty().ifBlank {
            // The default positive label embeds amountYuan, or an empty string when it is null.
            getString(R.string.vip_retention_pay_once, quote.amountYuan.orEmpty())
        }
        // Leaving or cancelling finishes the screen; paying leaves it open, and the next back
        // press finishes because retentionDialogShown is set.
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negative) { _, _ -> finish() }
            .setPositiveButton(positive) { _, _ ->
                payRetentionOnce(
                    catalogId = catalogId,
                    quantity = quantity,
                    expectedAmountFen = quote.amountFen,
                )
            }
            .setOnCancelListener { finish() }
            .show()
    }

    private fun tryShowRetentionOrFinish() {
        // Finishes immediately for the classic layout, for members, or once an offer has been
        // shown.
        if (!isV2Ui() || isMember() || retentionDialogShown) {
            finish()
            return
        }
        val ctx = vipRetentionContext
        if (ctx == null || !ctx.hasQuoteContext) {
            finish()
            return
        }
        // A back press while a quote fetch is pending finishes instead of waiting.
        if (retentionFetchInFlight) {
            finish()
            return
        }
        // The result arrives as "retentionQuote" and is shown through showRetentionDialog.
        retentionFetchInFlight = true
        viewModel.fetchRetentionQuote(ctx)
    }

    /**
     * With autotips, confirming the SubscribeDialog starts the Alipay order; otherwise the order
     * starts directly inside preLogin. Both paths record the pending amount first.
     */
    private fun showSubscribeDialog(item: PayBean) {
        // 签约界面
        if (appInfo.dataDictionary.autotips) {
            val dialog = SubscribeDialog(item)
            dialog.setListener {
                rememberBdConvertPayFromClassic(it)
                viewModel.aliPay(it.id)
            }
            dialog.show(this)
        } else {
            // 支付
            RouteManager.preLogin {
                rememberBdConvertPayFromClassic(item)
                viewModel.aliPay(item.id)
            }
        }
    }

    /**
     * 支付选择
     */
    fun handleWechatPayClick(activity: VipActivity, view: View) {
        // Clicking the already-selected row does nothing, so one method stays selected.
        if (!view.isSelected) {
            activity.findView<LinearLayout>(R.id.llWechatPay).isSelected = true
            activity.findView<LinearLayout>(R.id.llAliPay).isSelected = false
            activity.syncPayTypeDots()
        }
    }

    /**
     * Mirror of handleWechatPayClick for the Alipay row.
     */
    fun handleAliPayClick(activity: VipActivity, view: View) {
        if (!view.isSelected) {
            activity.findView<LinearLayout>(R.id.llWechatPay).isSelected = false
            activity.findView<LinearLayout>(R.id.llAliPay).isSelected = true
            activity.syncPayTypeDots()
        }
    }

    /** v2：同步支付方式图标的选中态 */
    private fun syncPayTypeDots() {
        // Returns early in the classic layout.
        if (!isV2Ui()) return
        val ll = findView<LinearLayout>(R.id.llWechatPay)
        val la = findView<LinearLayout>(R.id.llAliPay)
        findView<ImageView>(R.id.ivWechatPay).isSelected = ll.isSelected
        findView<ImageView>(R.id.ivAliPay).isSelected = la.isSelected
    }

    /**
     * v2 counterpart of the visibility part of showAgree, without apppay hiding; with both methods
     * on it forces Alipay.
     */
    private fun syncPayTypeDotsForWm() {
        val show = appInfo.dataDictionary.wxpay
        val show2 = if (show) appInfo.dataDictionary.alipay else true
        val payVisible = show || show2
        val clPay = findView<ConstraintLayout>(R.id.clPay)
        val llWechatPay = findView<LinearLayout>(R.id.llWechatPay)
        val llAliPay = findView<LinearLayout>(R.id.llAliPay)
        clPay.visibility = if (payVisible) View.VISIBLE else View.GONE
        llWechatPay.visibility = if (payVisible && show) View.VISIBLE else View.GONE
        llAliPay.visibility = if (payVisible && show2) View.VISIBLE else View.GONE
        if (isV2Ui() && payVisible && show && show2) {
            // 两种方式都可用时默认选中支付宝
            llWechatPay.isSelected = false
            llAliPay.isSelected = true
        }
        syncPayTypeDots()
    }

    companion object {
        @JvmStatic
        fun handleToggleSelected(view: View) {
            view.isSelected = !view.isSelected
        }
    }

    /**
     * Updates the adapter selection, then rebinds the button, payment rows and agreement text for
     * the tapped item.
     */
    fun handlePayItemClick(activity: VipActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.adapterClassic!!.getItem(position)
        activity.adapterClassic!!.setSelect(position)
        activity.showAgree(item)
    }

    /** 底部留白 = 系统栏高度 + 32dp */
    fun handleApplyWindowInsets(activity: VipActivity, view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // e.g. density 3.0 gives 96 px; with a 63 px bottom system bar the bottom padding becomes
        // 159 px. The insets are returned unconsumed.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val base32 = (32 * activity.resources.displayMetrics.density).toInt()
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom + base32)
        return windowInsets
    }

    override fun onRestart() {
        super.onRestart()
        // Members are not re-queried on restart; non-members refresh their info, which can finish
        // the screen through "getMyInfo".
        if (!isMember()) {
            viewModel.getMyInfo()
        }
    }

    /**
     * Runs callback immediately when the agreement checkbox is selected. Otherwise it shows the
     * current agreement text; continuing marks the checkbox and runs callback, while cancelling
     * runs the optional leftCallback.
     */
    fun showTipsDialog(leftCallback: (() -> Unit)? = null, callback: () -> Unit) {
        val ivSelect = findView<ImageView>(R.id.ivSelect)

        if (ivSelect.isSelected) {
            callback()
            return
        }

        CommonTipsDialog()
            .setSpanned(spannedString)
            .setLeftText("取消")
            .setRightText("继续")
            .setLeftCallback {
                leftCallback?.invoke()
            }
            .setRightCallback {
                ivSelect.isSelected = true
                callback()
            }
            .show(this@VipActivity)
    }
}
