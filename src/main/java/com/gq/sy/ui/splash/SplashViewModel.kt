/*
 * Pulls startup data with retries, then posts an "appInfo" event carrying the showad value for
 * SplashActivity.handleEvent.
 */
package com.gq.sy.ui.splash

import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.gq.sy.constant.appInfo
import com.gq.sy.startup.pullStartUpWithRetries
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {
    fun getAppInfo() {
        viewModelScope.launch {
            pullStartUpWithRetries()
            dataEvent.value = Data("appInfo", appInfo.dataDictionary.showad)
        }
    }
}
