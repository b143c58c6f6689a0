/*
 * Reads device identity values. Each getter returns "" instead of null.
 */
package com.common.frame.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface

object DeviceUtil {
    @SuppressLint("HardwareIds")
    fun getAndroidID(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The MAC of wlan0 (or of the first interface that has one), "" when none can be read. */
    fun getMacAddressByNetworkInterface(): String = runCatching {
        // Sorting puts wlan0 first, since true sorts above false. Interfaces with a null or empty
        // address are skipped, and each byte prints as two lowercase hex digits, e.g. 0x0A as
        // "0a".
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .sortedByDescending { it.name.equals("wlan0", true) }
            .firstNotNullOfOrNull { nif -> nif.hardwareAddress?.takeIf { it.isNotEmpty() } }
            ?.joinToString(":") { "%02x".format(it) }
    }.getOrNull() ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    fun getSDKVersionName(): String = Build.VERSION.RELEASE ?: ""

    fun getModel(): String = Build.MODEL?.trim() ?: ""
}
