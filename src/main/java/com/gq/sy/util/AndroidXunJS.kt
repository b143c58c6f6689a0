/*
 * Exposes methods to web page script through @JavascriptInterface, so a loaded page can call into
 * the app. The navigation methods act on whatever ActivityManager reports as the current activity,
 * and they do nothing unless it is a FragmentActivity. Other calls report membership, open a share
 * dialog, build a JSON event record of user and device identifiers, or pass a base64 payload to
 * the app event bus. The class keeps no state between calls.
 */
package com.gq.sy.util

import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.postEvent
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.NetworkUtil
import com.google.gson.Gson
import com.gq.sy.bean.EventJson
import com.gq.sy.constant.androidId
import com.gq.sy.constant.imei
import com.gq.sy.constant.mac
import com.gq.sy.constant.oaid
import com.gq.sy.constant.userInfo
import com.gq.sy.manager.DialogManager
import com.gq.sy.manager.RouteManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.vip.VipActivity
import com.gq.sy.ui.web.WebActivity
import java.util.Date

class AndroidXunJS {

    @JavascriptInterface
    fun toAppMe() {
        (ActivityManager.currentActivity as? FragmentActivity)?.apply {
            val jumpIntent = Intent(this, MainActivity::class.java)
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The "tabName" extra set to "mine" tells the launched MainActivity which tab is
            // wanted.
            jumpIntent.putExtra("tabName", "mine")
            startActivity(jumpIntent)
        }
    }

    @JavascriptInterface
    fun toAppPay() {
        (ActivityManager.currentActivity as? FragmentActivity)?.apply {
            navigateTo(VipActivity::class.java)
        }
    }

    @JavascriptInterface
    fun login() {
        (ActivityManager.currentActivity as? FragmentActivity)?.let {
            RouteManager.login(it)
        }
        // 走登录逻辑
    }

    @JavascriptInterface
    fun isMember():Boolean{
        // When the user is not a member, the VIP screen opens as a side effect before the answer
        // is returned. The check is read again for the return value, so the script gets the state
        // at return time.
        if (!com.gq.sy.constant.isMember()){
            (ActivityManager.currentActivity as? FragmentActivity)?.navigateTo(VipActivity::class.java)
        }
        return com.gq.sy.constant.isMember()
    }

    @JavascriptInterface
    fun shareToFriend() {
        DialogManager.shareToFriend()
    }

    //协议
    @JavascriptInterface
    fun toWebUser() {
        (ActivityManager.currentActivity as? FragmentActivity)?.also {
            // Opens WebActivity with a fixed agreement address and the title "用户协议".
            WebActivity.startTo(it, "https://agreement.example/agreement/userAgreewyds.html", "用户协议")
        }
    }

    @JavascriptInterface
    fun getEventData(): String? {
        // The arguments are positional, so their order must match the EventJson constructor. The
        // fields describe a fixed "h5" payment click on the home page, and the timestamp is epoch
        // milliseconds written as a string.
        val eventBean = EventJson(
            "",
            androidId,
            userInfo.userId,
            "h5",
            "",
            "支付",
            "click",
            "支付",
            "首頁",
            "",
            "",
            AppUtil.channel,
            NetworkUtil.getNetworkType().name,
            DeviceUtil.getSDKVersionName(),
            AppUtil.appVersionName,
            Date().time.toString(),
            "",
            "",
            "",
            "",
            "",
            mac,
            imei,
            "",
            androidId,
            DeviceUtil.getManufacturer(),
            DeviceUtil.getModel(),
            "com.gq.sy",
            oaid
        )
        // If serialization fails, the error is printed and null goes back to the script, so page
        // code must handle a null result.
        var str: String? = null
        try {
            str = Gson().toJson(eventBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * The payload is forwarded unchanged as a MessageEvent tagged "h5SaveFile", and nothing is
     * returned to the page.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        //将资源通过event返回
        postEvent(MessageEvent("h5SaveFile", base64Data))
    }


}
