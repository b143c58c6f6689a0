/*
 * Backs VipActivity: plan lists, orders and the member refresh, each answered as a Data event. It
 * wraps the NetManager calls, and each success is put into dataEvent under a fixed action name
 * that the page switches on.
 */
package com.gq.sy.ui.vip

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.gq.sy.bean.wm.WmRetentionQuoteDto
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.constant.isMember
import com.gq.sy.constant.setMember
import com.gq.sy.http.NetManager
import java.math.BigDecimal

/** Backs VipActivity: plan lists, orders and the member refresh, each answered as a Data event. */
class VipViewModel : BaseViewModel() {

    fun getPayList() {
        request(NetManager.payList()) { dataEvent.value = Data("getPayList", it) }
    }

    fun aliPay(id: String) {
        request(NetManager.aliPay(id)) { dataEvent.value = Data("aliPay", it) }
    }

    fun loadWmStorefront() {
        request(NetManager.wmStorefront()) { dataEvent.value = Data("wmStorefront", it) }
    }

    fun startWmH5Pay(
        catalogId: Int,
        quantity: BigDecimal?,
        payType: String,
        retention: Boolean = false,
        expectedAmountFen: Int? = null,
    ) {
        request(NetManager.wmH5Pay(catalogId, quantity, payType, retention, expectedAmountFen)) {
            dataEvent.value = Data("wmH5Pay", it)
        }
    }

    /** A failed request answers with a disabled quote, so the page closes on that back press. */
    fun fetchRetentionQuote(ctx: WmVipRetentionContext) {
        // Unlike the other calls here, this one gives an error handler, so the page always
        // receives a "retentionQuote" event, even when the request fails.
        NetManager.wmRetentionQuote(ctx.processType, ctx.durationsSec, ctx.imageCount).request(
            onError = { dataEvent.value = Data("retentionQuote", WmRetentionQuoteDto()) },
        ) { dataEvent.value = Data("retentionQuote", it) }
    }

    fun getMyInfo() {
        // Runs without the loading indicator.
        NetManager.myInfo().request(showLoading = false) { info ->
            if (isMember() != info.memberStatus) postEvent("memberStatusChange", info.memberStatus)
            setMember(info.memberStatus)
            dataEvent.value = Data("getMyInfo", info.memberStatus)
        }
    }
}
