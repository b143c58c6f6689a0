/*
 * Runs the splash flow. Only the task root continues, and it first makes sure the privacy
 * agreement has been accepted, then starts app-wide and BD convert setup. An "adLoad" event starts
 * the startup requests. The view model's "appInfo" reply then decides between showing a splash ad
 * and navigating straight on. Every path ends in jump(), which picks the guide or main screen and
 * finishes this activity.
 */
package com.gq.sy.ui.splash

import com.common.frame.base.BaseActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.ad.AdListener
import com.gq.sy.ad.AdManager
import com.gq.sy.ad.BDConvertInitializer
import com.gq.sy.constant.canShowAd
import com.gq.sy.constant.isFirstStart
import com.gq.sy.constant.isShowAgreement
import com.gq.sy.constant.logout
import com.gq.sy.databinding.ActivitySplashBinding
import com.gq.sy.http.NetManager
import com.gq.sy.ui.guide.GuideActivity
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.widget.AgreementDialog
import com.hjq.toast.ToastUtils

@BindEventListener
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    /**
     * Reached only after the agreement is accepted, whether earlier or in the dialog just now.
     * App-wide init runs before BD convert init.
     */
    private fun beginStartupAfterPrivacyAgreed() {
        MyApp.instance.init()
        initBDConvert()
    }

    private fun initBDConvert() {
        BDConvertInitializer.initAfterPrivacyAgreed(this)
    }

    override fun layoutId(): Int = R.layout.activity_splash


    /**
     * Only "appInfo" is handled. SplashViewModel posts it after its startup pull. The posted
     * result is ignored, and the choice rests on canShowAd alone.
     */
    override fun handleEvent(action: String, result: Any) {
        if (action == "appInfo") {
            if (shouldShowSplashAd()) {
                loadAd()
            } else {
                jump()
            }
        }
    }

    override fun showTitleBar(): Boolean {
        return false
    }


    override fun initView() {
        // Only continue when this activity is the root of its task; otherwise close this extra instance.
        if (!isTaskRoot) {
            finish()
            return
        }
        showAgreementDialog()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initData() {

    }

    private fun shouldShowSplashAd(): Boolean {
        return canShowAd
    }

    /**
     * Navigation waits for the ad: jump() runs only when the ad closes or reports that it cannot
     * show.
     */
    private fun loadAd() {
        binding.layoutAd.run {
            AdManager.loadSplashAd(this@SplashActivity, this, object : AdListener {
                override fun onAdCloseOrNotCanShowAd() {
                    jump()
                }
            })
        }
    }

    /**
     * Called on the "adLoad" event. The outcome of getAppInfo comes back later through
     * handleEvent.
     */
    private fun getAppInfo() {
        viewModel.getAppInfo()
        NetManager.getMyInfo()
        NetManager.save("", 0, "启动", "启动")
    }

    private fun showAgreementDialog() {
        // True means the agreement was accepted on an earlier launch, so the dialog is skipped.
        if (isShowAgreement) {
            beginStartupAfterPrivacyAgreed()
        } else {
            val dialog = AgreementDialog()
            dialog.listener = { agree ->
                if (agree) {
                    ToastUtils.show("同意")
                    // Stored before init, so later launches skip the dialog. Declining finishes
                    // without storing anything, so the dialog shows again next time.
                    isShowAgreement = true
                    beginStartupAfterPrivacyAgreed()
                } else {
                    finish()
                }
            }
            dialog.show(this@SplashActivity, "agree")
        }
    }

    fun jump() {
        if (isFirstStart) {
            navigateTo(GuideActivity::class.java)
        } else {
            navigateTo(MainActivity::class.java)
        }
        // Cleared only after the destination is chosen, so the guide opens only on the first jump.
        isFirstStart = false
        finish()
    }

    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "adLoad" -> {
                getAppInfo()
            }

            "logout" -> {
                logout()
            }
        }
    }
}
