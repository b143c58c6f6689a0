/*
 * Sets up the app process: onCreate does light early setup (utilities, push pre-init, crash
 * reporting) and registers a lifecycle callback that opens the splash ad page when the app returns
 * to the foreground. init() does the heavier setup: device identifiers, the WeChat API, ads, push,
 * quick login, OAID, the video player and startup config from appInfo. onCreate does not call
 * init(). The companion object holds the state that other code shares: the app instance, SDK
 * handles, the cold-start flag, the splash-ad gate and a process-wide IO coroutine scope.
 */
package com.gq.sy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.FileUtil
import com.common.frame.utils.Utils
import com.gq.sy.ad.AdManager
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmStartupWmConfig
import com.gq.sy.constant.Constant
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.androidId
import com.gq.sy.constant.imei
import com.gq.sy.constant.isFirstStartApp
import com.gq.sy.constant.isShowAgreement
import com.gq.sy.constant.mac
import com.gq.sy.constant.oaid
import com.gq.sy.constant.resetPictureRemoveWatermarkCount
import com.gq.sy.push.PushHelper
import com.gq.sy.ui.splash.SplashAdActivity
import com.gq.sy.util.AppUtil
import com.netease.nis.quicklogin.QuickLogin
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set first so that any code running after onCreate can read the lateinit instance;
        // reading it before this line throws UninitializedPropertyAccessException.
        instance = this
        Utils.init(this)
        PushHelper.preInit(this)
        CrashReport.initCrashReport(applicationContext, "", false)
        // Registered in onCreate so the first activity start is counted; isColdStart is still true
        // then, so no splash opens on launch.
        registerActivityLifecycleCallbacks(warmStartSplashAd)
    }

    /**
     * Counts the started activities. When the first one starts again after all had stopped (the app
     * is back in the foreground, not the cold start) and consent is given, the splash ad page opens
     * over the current screen. A screen stopped for a configuration change (rotation) is recreated at
     * once and does not leave the foreground.
     */
    private val warmStartSplashAd = object : ActivityLifecycleCallbacks {
        private var started = 0
        private var changingConfigurations = false
        override fun onActivityStarted(activity: Activity) {
            // started++ is the first operand, so the count always rises. Trace: launch gives 0→1
            // with isColdStart true, so no ad. Home pressed gives 1→0. Returning gives 0→1, so the
            // ad opens if consent is given and canShowSplashAd is set. The SplashAdActivity's own
            // start sees 1, so it does not open another.
            if (started++ == 0 && !changingConfigurations && !isColdStart && isShowAgreement && canShowSplashAd) {
                activity.startActivity(Intent(activity, SplashAdActivity::class.java))
            }
            // Cleared after every start, so only the very first start counts as the cold start.
            isColdStart = false
            changingConfigurations = false
        }

        override fun onActivityStopped(activity: Activity) {
            // Recorded before the count drops. On rotation the old screen stops with this set true
            // and the count falls to 0, so the recreated screen's start at 0 is skipped.
            changingConfigurations = activity.isChangingConfigurations
            started--
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun init() {
        // The flag is cleared before reading, so the Android ID and IMEI are read only on the run
        // where isFirstStartApp is true.
        if (isFirstStartApp) {
            isFirstStartApp = false
            androidId = DeviceUtil.getAndroidID()
            imei = AppUtil.getIMEI()
        }
        // Read again on each init until a non-blank MAC is stored.
        if (mac.isBlank()) {
            mac = DeviceUtil.getMacAddressByNetworkInterface()
        }
        wxApi = WXAPIFactory.createWXAPI(this@MyApp, "YOUR_WX_APP_ID", true)
        wxApi?.registerApp("YOUR_WX_APP_ID")
        AdManager.init(this)
        initUM()
        quickLogin = QuickLogin.getInstance(this, "YOUR_QUICK_LOGIN_BUSINESS_ID")
        try {
            // The OAID arrives through a callback; any exception thrown here is swallowed so the
            // rest of init still runs.
            UMConfigure.getOaid(this) { applyOaid(it) }
        } catch (throwable: Exception) {
        }
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(4)
        // The making cache directory is emptied on every init.
        FileUtil.deleteDir(Constant.makingCacheDir)
        resetPictureRemoveWatermarkCount()
        // Passes the startup data dictionary from appInfo to the watermark API holder and the
        // startup config.
        WmApiModelHolder.updateFromStartup(appInfo.dataDictionary.apiModel)
        WmStartupWmConfig.updateFromStartup(
            appInfo.dataDictionary.autoxf,
            appInfo.dataDictionary.ghostImageSrcLangs
        )
    }

    /**
     * In the main process, PushHelper.init runs on a new thread. In other processes it runs on the
     * calling thread.
     */
    private fun initUM() {
        if (UMUtils.isMainProgress(this)) {
            //可以在子线程进行初始化SDK
            Thread { startPushInitOnUmThread(this) }.start()
        } else {
            PushHelper.init(applicationContext)
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failing child from cancelling the others or the scope; nothing
         * shown here cancels the scope.
         */
        val appIoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        lateinit var instance: MyApp

        var wxApi: IWXAPI? = null
        /**
         * True until the first activity start.
         */
        var isColdStart = true
        /**
         * Checked on each warm start; setting it false stops the splash ad from opening.
         */
        var canShowSplashAd = true

        private fun startPushInitOnUmThread(app: MyApp) {
            PushHelper.init(app.applicationContext)
        }

        var quickLogin: QuickLogin? = null

        /**
         * A null result is ignored, so any earlier stored OAID is kept.
         */
        private fun applyOaid(value: String?) {
            if (value != null) {
                oaid = value
            }
        }
    }
}
