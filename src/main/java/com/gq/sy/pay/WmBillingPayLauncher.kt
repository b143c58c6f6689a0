package com.gq.sy.pay

import android.app.Activity
import com.google.gson.JsonObject
import com.gq.sy.ui.web.WebActivity

/** Opens the H5 cashier of a "wmH5Pay" order in WebActivity, titled by its pay type so the page watches for the pay return. */
object WmBillingPayLauncher {

    /** false when the order carries no usable cashier URL. */
    fun open(activity: Activity, data: JsonObject): Boolean {
        val url = data.get("cashierUrl")?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
        if (!url.startsWith("http")) return false
        val wx = data.get("payType")?.takeUnless { it.isJsonNull }?.asString == "WX"
        WebActivity.startTo(activity, url, if (wx) WebActivity.TITLE_WM_PAY_WX else WebActivity.TITLE_WM_PAY_ALI)
        return true
    }
}
