/*
 * Backs the "mine" screen: it holds observable fields that the layout binds to, and fills them
 * from the member info request and a quota payload. myInfo fetches member info, syncs the stored
 * membership and posts a list event, then loads the quota on the IO dispatcher and calls
 * bindMineUi and emitVipChromeEvent on Main. bindMineUi picks one of four branches (member,
 * purchased or trial, guest, logged-in default) to set the header, ribbon and VIP card text, then
 * refreshes the plan-queue card and the usage-detail flag. logout and userCancel reset the fields
 * to the guest state and request the info again. Most card and ribbon visibility flags follow
 * whether their trimmed text is empty.
 */
package com.gq.sy.ui.mine

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.MineBean
import com.gq.sy.bean.MineData
import com.gq.sy.bean.wm.WmMemberDetailUsageDetailVisibility
import com.gq.sy.bean.wm.WmMineDisplayFormatter
import com.gq.sy.bean.wm.WmPeriodPlanQueueFormatter
import com.gq.sy.bean.wm.WmQuotaPayload
import com.gq.sy.constant.isLogin
import com.gq.sy.constant.setMember
import com.gq.sy.constant.userInfo
import com.gq.sy.http.NetManager
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel() {

    /**
     * Promo subtitle shown on the VIP card in the guest state and in non-commercial logged-in
     * states.
     */
    private val vipTipsStr = "开通会员，享十大专属特权"

    /** 会员卡前导行（副标题） */
    val vipCardSubtitle = ObservableField("")
    /**
     * Set only through applyVipCardSubtitleTitleBody, together with its text, so the flag and the
     * text stay in step.
     */
    val vipCardSubtitleVisible = ObservableField(false)
    /** 会员卡主标题 */
    val vipCardTitle = ObservableField("")
    val vipCardTitleVisible = ObservableField(true)
    val vipCardBody = ObservableField("")
    val vipCardBodyVisible = ObservableField(false)

    /**
     * isMember and login both start true until myInfo and updateInfo overwrite them;
     * emitVipChromeEvent reads isMember.
     */
    val isMember = ObservableField(true)
    val login = ObservableField(true)
    val userName = ObservableField("未登录")
    val headImage = ObservableField("")
    /** 头部状态行 */
    val mineHeaderStatus = ObservableField("")
    /** 额度简要行 */
    val quotaRibbon = ObservableField("")
    val quotaRibbonVisible = ObservableField(false)
    /** 当期套餐 / 待生效卡片 */
    val wmPlanQueueVisible = ObservableField(false)
    val wmPlanQueueCurrentTitle = ObservableField("")
    val wmPlanQueueCurrentEnd = ObservableField("")
    val wmPlanQueueNextTitle = ObservableField("")
    val wmPlanQueueUsableUntil = ObservableField("")
    /** 是否显示额度详情区块 */
    val usageDetailVisible = ObservableField(true)

    /**
     * Compared in myInfo with the incoming dynamic list to decide whether a "myInfo" event is
     * posted.
     */
    val dynamicList = mutableListOf<MineBean>()

    /**
     * Shows the guest header and promo card until the first bindMineUi or logout replaces them.
     */
    init {
        mineHeaderStatus.set(appNameString(R.string.mine_header_guest_hint))
        applyVipCardSubtitleTitleBody(
            vipTipsStr,
            appNameString(R.string.mine_vip_card_title_promo),
            null,
            titleVisible = true,
        )
    }

    private fun appNameString(resId: Int): String =
        MyApp.instance.getString(resId)

    /**
     * When the formatter reports the block as invisible, every plan-queue field is cleared, so no
     * titles from an earlier bind stay behind.
     */
    private fun applyPlanQueueUi(quota: WmQuotaPayload?) {
        val ctx = MyApp.instance.applicationContext
        val block = WmPeriodPlanQueueFormatter.buildBlock(ctx, quota)
        if (!block.visible) {
            clearPlanQueueUi()
            return
        }
        wmPlanQueueVisible.set(true)
        wmPlanQueueCurrentTitle.set(block.currentTitle)
        wmPlanQueueCurrentEnd.set(block.currentValidUntil)
        wmPlanQueueNextTitle.set(block.nextTierTitle)
        wmPlanQueueUsableUntil.set(block.usableUntilLine)
    }

    /**
     * With d null, member status counts as false. If the formatted ribbon is blank and d is given,
     * it falls back to numberDesc and amountDesc, e.g. "3" and "10" become "3 · 10"; the ribbon
     * shows only when the final line is non-empty.
     */
    private fun applyQuotaRibbon(quota: WmQuotaPayload?, d: MineData? = null) {
        val hide = MineQuotaFormatter.shouldHideFreeTrialCopy(d?.memberStatus == true, quota)
        var line = MineQuotaFormatter.shortRibbon(quota, hide).trim()
        if (line.isEmpty() && d != null) {
            line = legacyQuotaRibbonOneLine(d).trim()
        }
        quotaRibbon.set(line)
        quotaRibbonVisible.set(line.isNotEmpty())
    }

    /**
     * [titleVisible]：是否展示主标题行；标题为空时同样隐藏。
     */
    private fun applyVipCardSubtitleTitleBody(
        subtitle: String?,
        title: String,
        body: String?,
        titleVisible: Boolean = true,
    ) {
        // A null or blank subtitle becomes "", which also hides its row.
        val s = subtitle?.trim().orEmpty()
        vipCardSubtitle.set(s)
        vipCardSubtitleVisible.set(s.isNotEmpty())
        val t = title.trim()
        vipCardTitle.set(t)
        // Commercial cards pass an empty title with titleVisible false, so the title row is hidden
        // either way.
        vipCardTitleVisible.set(titleVisible && t.isNotEmpty())
        val b = body?.trim().orEmpty()
        vipCardBody.set(b)
        vipCardBodyVisible.set(b.isNotEmpty())
    }

    fun bindMineUi(d: MineData, quota: WmQuotaPayload?) {
        // Cleared first, so the plan-queue card shows only when the logged-in step at the end
        // fills it again.
        clearPlanQueueUi()
        // Server-side legacy texts also count as evidence of a purchase or trial, so numberDesc
        // alone is enough to reach the second branch.
        val hasRemoteCopy =
            d.numberDesc.orEmpty().isNotBlank() || d.amountDesc.orEmpty().isNotBlank()
        val hasPurchasedOrTrial = MineQuotaFormatter.hasAnyPurchasedOrTrial(quota) || hasRemoteCopy
        // Member status or an active commercial quota selects the commercial body format and drops
        // the promo subtitle and title.
        val overQuotaMode = d.memberStatus || MineQuotaFormatter.hasActiveCommercialQuota(quota)

        // Branch order matters: membership wins over purchases, and the guest check runs only
        // after them, so a logged-out user with quota data still takes the purchased branch.
        if (d.memberStatus) {
            mineHeaderStatus.set(appNameString(R.string.mine_header_vip_status))
            applyQuotaRibbon(quota, d)
            val wmPaidCycleExpireForMineBody =
                MineQuotaFormatter.wmPaidCycleExpireDisplayLine(quota)
            // A non-blank expireDate becomes "会员截止 <date>" and is preferred as the leading line
            // over the paid-cycle expiry. The last argument keeps the paid-cycle expiry inside the
            // quota block only when it was not used as the leading line, so it appears once.
            val expire = d.expireDate?.trim().orEmpty().takeIf { it.isNotEmpty() }
            val expireLine = expire?.let { "会员截止 $it" }
            val body = buildVipCardBodyWithQuotaAndLegacy(
                d,
                quota,
                expireLine ?: wmPaidCycleExpireForMineBody,
                overQuotaMode,
                expireLine != null || wmPaidCycleExpireForMineBody == null,
            ).trim().takeIf { it.isNotEmpty() }
            applyVipCardSubtitleTitleBody(
                appNameString(R.string.mine_vip_card_subtitle_member),
                appNameString(R.string.mine_vip_card_title_member),
                body,
                titleVisible = true,
            )
        } else if (hasPurchasedOrTrial) {
            mineHeaderStatus.set(appNameString(R.string.mine_header_logged_in_default))
            // Non-members never get the ribbon; only the member branch calls applyQuotaRibbon.
            quotaRibbon.set("")
            quotaRibbonVisible.set(false)
            val body = buildVipCardBodyWithQuotaAndLegacy(d, quota, null, overQuotaMode)
                .trim().takeIf { it.isNotEmpty() }
            if (overQuotaMode) {
                applyVipCardSubtitleTitleBody("", "", body, titleVisible = false)
            } else {
                applyVipCardSubtitleTitleBody(
                    vipTipsStr,
                    appNameString(R.string.mine_vip_card_title_promo),
                    body,
                    titleVisible = true,
                )
            }
        } else if (!isLogin()) {
            mineHeaderStatus.set(appNameString(R.string.mine_header_guest_hint))
            quotaRibbon.set("")
            quotaRibbonVisible.set(false)
            applyVipCardSubtitleTitleBody(
                vipTipsStr,
                appNameString(R.string.mine_vip_card_title_promo),
                null,
                titleVisible = true,
            )
        } else {
            mineHeaderStatus.set(appNameString(R.string.mine_header_logged_in_default))
            quotaRibbon.set("")
            quotaRibbonVisible.set(false)
            // memberStatus is always false here, because the first branch already handled members.
            val hideFree = MineQuotaFormatter.shouldHideFreeTrialCopy(d.memberStatus, quota)
            val body = if (overQuotaMode) {
                MineQuotaFormatter.quotaDetailBlockForCommercialMineCard(quota, hideFree)
            } else {
                MineQuotaFormatter.quotaDetailBlock(quota, hideFree)
            }.trim().takeIf { it.isNotEmpty() }
            if (overQuotaMode) {
                applyVipCardSubtitleTitleBody("", "", body, titleVisible = false)
            } else {
                applyVipCardSubtitleTitleBody(
                    vipTipsStr,
                    appNameString(R.string.mine_vip_card_title_promo),
                    body,
                    titleVisible = true,
                )
            }
        }
        // Guests keep the plan-queue card cleared by the first step of this method.
        if (isLogin()) {
            applyPlanQueueUi(quota)
        }
        // Depends on the quota alone, whichever branch ran above.
        usageDetailVisible.set(!WmMemberDetailUsageDetailVisibility.shouldHideUsageDetail(quota))
    }

    /**
     * 会员卡正文：前导行、套餐导购行、接口正文、额度块与旧额度行，以空行分隔。
     * [stripPurchaseTemplateAndBucketLines]：true 时去掉套餐导购行，额度块改用商用卡片格式。
     */
    private fun buildVipCardBodyWithQuotaAndLegacy(
        d: MineData?,
        quota: WmQuotaPayload?,
        leadingLine: String?,
        stripPurchaseTemplateAndBucketLines: Boolean,
        includeWmPaidCycleExpireInQuotaDetail: Boolean = true,
    ): String {
        // Computed once and passed to whichever quota block format is chosen below.
        val hideFreePurgeRaw = MineQuotaFormatter.shouldHideFreeTrialCopy(
            d?.memberStatus == true,
            quota,
        )
        val parts = mutableListOf<String>()
        // A blank or null leading line is skipped, so no empty paragraph is added.
        leadingLine?.trim()?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        if (!stripPurchaseTemplateAndBucketLines) {
            // The purchase template line appears only in the non-commercial format.
            MineQuotaFormatter.periodGrantTemplateLine(quota)?.let { parts.add(it) }
        }
        d?.let { md ->
            WmMineDisplayFormatter.buildBody(md)
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { parts.add(it) }
        }
        val block = if (stripPurchaseTemplateAndBucketLines) {
            MineQuotaFormatter.quotaDetailBlockForCommercialMineCard(
                quota,
                hideFreePurgeRaw,
                includeWmPaidCycleExpireInQuotaDetail,
            )
        } else {
            MineQuotaFormatter.quotaDetailBlock(
                quota,
                hideFreePurgeRaw,
                includeWmPaidCycleExpireInQuotaDetail,
            )
        }
        if (block.isNotEmpty()) {
            parts.add(block)
        }
        // Legacy server lines always come last. For example, leading line L, block B and legacy N
        // join as "L\n\nB\n\nN".
        d?.let { md ->
            val legacy = legacyQuotaLines(md)
            if (legacy.isNotEmpty()) {
                parts.add(legacy)
            }
        }
        return parts.joinToString("\n\n")
    }

    private fun clearPlanQueueUi() {
        wmPlanQueueVisible.set(false)
        wmPlanQueueCurrentTitle.set("")
        wmPlanQueueCurrentEnd.set("")
        wmPlanQueueNextTitle.set("")
        wmPlanQueueUsableUntil.set("")
    }

    fun emitVipChromeEvent() {
        // A null isMember is treated as a non-member and emits 0.
        if (isMember.get() == true) {
            dataEvent.value = Data("vipStatus", 1)
        } else {
            dataEvent.value = Data("vipStatus", 0)
        }
    }

    /**
     * Each non-blank legacy text goes on its own line; if both are blank, the result is empty.
     */
    private fun legacyQuotaLines(d: MineData): String {
        val lines = mutableListOf<String?>()
        d.numberDesc.orEmpty().trim().takeIf { it.isNotEmpty() }?.let {
            lines.add(it)
        }
        d.amountDesc.orEmpty().trim().takeIf { it.isNotEmpty() }?.let {
            lines.add(it)
        }
        return lines.filterNotNull().joinToString("\n")
    }

    private fun legacyQuotaRibbonOneLine(d: MineData): String {
        val a = d.numberDesc.orEmpty().trim().takeIf { it.isNotEmpty() }
        val b = d.amountDesc.orEmpty().trim().takeIf { it.isNotEmpty() }
        return listOfNotNull(a, b).joinToString(" · ")
    }

    fun logout() {
        // Clears the stored session first, so updateInfo and later isLogin checks see the
        // logged-out state.
        com.gq.sy.constant.logout()
        updateInfo()
        isMember.set(false)
        mineHeaderStatus.set(appNameString(R.string.mine_header_guest_hint))
        quotaRibbon.set("")
        quotaRibbonVisible.set(false)
        clearPlanQueueUi()
        applyVipCardSubtitleTitleBody(
            vipTipsStr,
            appNameString(R.string.mine_vip_card_title_promo),
            null,
            titleVisible = true,
        )
        // Emitted directly rather than through emitVipChromeEvent. myInfo then requests the info
        // again and, on success, rebinds over these defaults.
        dataEvent.value = Data("vipStatus", 0)
        myInfo()
    }

    fun myInfo() {
        NetManager.myInfo().request(null, false) { myInfo ->
            if (com.gq.sy.constant.isMember() != myInfo.memberStatus)
                postEvent("memberStatusChange", myInfo.memberStatus)
            isMember.set(myInfo.memberStatus)
            setMember(myInfo.memberStatus)
            val dynamicList = myInfo.dynamicList ?: emptyList()
            // Both sides are copied before comparing. The event carries a mutable copy of the new
            // list.
            if (dynamicList.toList() != this.dynamicList.toList()) dataEvent.value =
                Data("myInfo", dynamicList.toMutableList())
            viewModelScope.launch {
                val quota = withContext(Dispatchers.IO) {
                    // A failed quota call yields null, which bindMineUi and the formatters accept.
                    runCatching { NetManager.wmQuotaSuspend() }.getOrNull()
                }
                // The bound fields are updated on Main, and the chrome event follows the bind, so
                // it reads the isMember value set above.
                withContext(Dispatchers.Main) {
                    bindMineUi(myInfo, quota)
                    emitVipChromeEvent()
                }
            }
        }
    }

    fun updateInfo() {
        login.set(isLogin())
        // Guests get the fixed "未登录" name and an empty avatar instead of the stored userInfo
        // values.
        userName.set(if (isLogin()) userInfo.userName else "未登录")
        headImage.set(if (isLogin()) userInfo.headImage else "")
    }

    fun userCancel() {
        // On success, the session is reset through logout before the toast and the "userCancel"
        // event.
        NetManager.userCancel().request {
            logout()
            ToastUtils.show("注销成功")
            dataEvent.value = Data("userCancel","")
        }
    }
}
