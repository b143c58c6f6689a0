/*
 * Shows a splash ad on its own screen: the ad loads into splashContainer during initData. The
 * activity finishes when the ad closes or cannot show.
 */
package com.gq.sy.ui.splash

import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.gq.sy.R
import com.gq.sy.ad.AdListener
import com.gq.sy.ad.AdManager
import com.gq.sy.databinding.ActivitySplashAdBinding

class SplashAdActivity : BaseActivity<BaseViewModel, ActivitySplashAdBinding>() {
    override fun layoutId(): Int = R.layout.activity_splash_ad

    override fun initView() {
        hideToolbar()
    }

    override fun initData() {
        loadAd()
    }

    /**
     * Finishing here means leaving the screen drops the ad rather than resuming it later.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun loadAd() {
        binding.splashContainer.run {
            AdManager.loadSplashAd(this@SplashAdActivity, this, object : AdListener {
                override fun onAdCloseOrNotCanShowAd() {
                    finish()
                }
            })
        }
    }


}
