/*
 * Gives app-wide helpers for package version, distribution channel, device identifiers, component
 * enable state and accessibility status, all read through the application from Utils.getApp(). The
 * channel value is rebuilt on every read in this order: load ChannelStore once, take its first
 * non-empty raw entry, parse it as flat JSON and read "hume_channel_id", fall back to
 * ChannelReaderUtil, then to a fixed default, and finally append "-wyds". The brand checks build
 * on channel, so each call repeats that work. The version lookups return -1 or "" instead of
 * throwing.
 */
package com.gq.sy.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentValues.TAG
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import apkchannel.ChannelStore
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.Utils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

object AppUtil {

    /**
     * These getters query the package manager on every access, and no result is cached.
     */
    val appPackageName: String
        get() = Utils.getApp().packageName

    val appVersionCode: Int
        get() = getAppVersionCode(Utils.getApp().packageName)

    val appVersionName: String
        get() = getAppVersionName(Utils.getApp().packageName)

    val channel: String
        get() {
            val ctx = Utils.getApp()
            // 确保渠道信息已加载
            if (!ChannelStore.initialized) {
                ChannelStore.load(ctx)
                ChannelStore.initialized = true
            }
            if (!ChannelStore.initialized) {
                ChannelStore.load(ctx)
                ChannelStore.initialized = true
            }
            // Entry 0 wins when it is non-empty, then entry 1. If both are empty, raw is "" and
            // JSON parsing is skipped.
            val raw = when {
                !TextUtils.isEmpty(ChannelStore.channelInfo[0]) -> ChannelStore.channelInfo[0]
                !TextUtils.isEmpty(ChannelStore.channelInfo[1]) -> ChannelStore.channelInfo[1]
                else -> ""
            }
            var info: Map<String, String>? = null
            if (!TextUtils.isEmpty(raw)) {
                try {
                    // Every value is read with getString, which turns numbers into text. For
                    // example, {"hume_channel_id":123} gives "123". Malformed JSON is printed and
                    // leaves info null.
                    val json = JSONObject(raw)
                    val keys = json.keys()
                    val result = HashMap<String, String>()
                    while (keys.hasNext()) {
                        val key = keys.next().toString()
                        result[key] = json.getString(key)
                    }
                    info = result
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            //value
            var chan: String? = ""
            if (info != null && info.isNotEmpty()) {
                // If the key is missing, the lookup yields null, and the fallback below then runs.
                chan = info["hume_channel_id"]
            }

            if (TextUtils.isEmpty(chan)) chan = ChannelReaderUtil.getChannel(Utils.getApp())
            // A found value "abc" becomes "abc-wyds". When both sources give null or blank, the
            // fixed default name is used before the suffix.
            return (if (chan.isNullOrBlank()) "oppo" else chan) + "-wyds"
        }

    /**
     * These are case-sensitive substring tests on the suffixed channel string, not on the device.
     */
    fun isHuaWei(): Boolean = channel.contains("huawei")

    val isXiaoMi: Boolean
        get() = channel.contains("xiaomi")

    val isViVo: Boolean
        get() = channel.contains("vivo")


    /**
     * Unlike the channel checks, this one compares the device manufacturer, lowercased with the
     * default locale.
     */
    val isXiaoMiDevice: Boolean
        get() = DeviceUtil.getManufacturer()
            .lowercase(Locale.getDefault()) == "xiaomi"


    /**
     * Returns true for null, for empty, and for strings made only of whitespace.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    @SuppressLint("MissingPermission")
    fun getIMEI(): String {
        var imei = ""
        try {
            val manager = Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            imei = manager.javaClass.getMethod("getImei").invoke(manager) as String
        } catch (e: Exception) {
            // 无权限或不支持时返回空串
        }
        return imei
    }

    fun getAppVersionCode(packageName: String): Int {
        // A blank name returns -1 without querying the package manager.
        if (isSpace(packageName)) return -1
        try {
            val pm = Utils.getApp().packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return -1
        }

    }

    fun getAppVersionName(packageName: String): String {
        if (isSpace(packageName)) return ""
        try {
            val pm = Utils.getApp().packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            // A missing package info or a null versionName both give "".
            return if (pi == null) "" else (if (pi.versionName == null) "" else pi.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

    }

    fun disableComponent(manager: PackageManager, componentName: ComponentName) {
        // The current state is checked first, so an already disabled component is not rewritten.
        // DONT_KILL_APP keeps the app process alive through the change.
        if (manager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            return
        }
        manager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    fun enableComponent(manager: PackageManager, componentName: ComponentName) {
        // This mirrors disableComponent and returns early if the component is already enabled.
        if (manager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            return
        }
        manager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }


    /**
     * Builds "package/canonicalName" and searches for it in the system's colon-separated list of
     * enabled accessibility services. The list is read only when ACCESSIBILITY_ENABLED is 1. A
     * missing setting leaves the value at 0, which leads to false.
     */
    fun isAccessibilitySettingsOn(mContext: Context, serviceClass: Class<*>): Boolean {
        var accessibilityEnabled = 0
        val service = "${mContext.packageName}/${serviceClass.canonicalName}"
        Log.i(TAG, "service:$service")
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
            Log.v(TAG, "accessibilityEnabled = $accessibilityEnabled")
        } catch (e: Settings.SettingNotFoundException) {
            Log.e(TAG, "Error finding setting, default accessibility to not found: " + e.message)
        }
        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------")
            val settingValue = Settings.Secure.getString(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()

                    Log.v(
                        TAG,
                        "-------------- > accessibilityService :: $accessibilityService $service"
                    )
                    // The test uses contains rather than equality. For example, the entry
                    // "com.gq.sy/com.gq.sy.Svc" matches the built string
                    // "com.gq.sy/com.gq.sy.Svc".
                    if (accessibilityService.contains(service)) {
                        Log.v(
                            TAG,
                            "We've found the correct setting - accessibility is switched on!"
                        )
                        return true
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***")
        }

        return false
    }

}
