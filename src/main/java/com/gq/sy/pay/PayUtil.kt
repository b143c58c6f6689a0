/*
 * Stands in for the Alipay app payment (the Alipay SDK's PayTask.payV2(orderInfo) run off the main
 * thread, resultStatus "9000" = paid): no payment can happen here, so every order ends unpaid, the
 * listener is never told of success and the user is told the payment did not complete.
 */
package com.gq.sy.pay

import android.app.Activity
import com.hjq.toast.ToastUtils

object PayUtil {

    fun startAliPay(activity: Activity, orderInfo: String, listener: PayListener) {
        ToastUtils.show("支付未完成")
    }
}
