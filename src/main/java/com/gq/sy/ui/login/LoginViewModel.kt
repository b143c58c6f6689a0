/*
 * Backs LoginActivity: it logs in with the trimmed phone number, then stores the returned user in
 * the app's login globals and answers with a "login" Data event.
 */
package com.gq.sy.ui.login

import androidx.databinding.ObservableField
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.gq.sy.constant.isLogin
import com.gq.sy.constant.loginMode
import com.gq.sy.constant.userId
import com.gq.sy.constant.userInfo
import com.gq.sy.http.NetManager

class LoginViewModel : BaseViewModel() {

    /**
     * Bound two-way through the layout's viewModel variable.
     */
    val phone = ObservableField("")

    val isChecked = ObservableField(false)

    /**
     * The globals are set before the events and the event is sent last. LoginActivity's handler
     * and listeners of "wmAccountChanged" therefore already see the new user as logged in.
     */
    fun login() {
        request(NetManager.login(phone.get().orEmpty().trim())) { user ->
            userId = user.userId
            userInfo = user
            loginMode = "phone"
            isLogin = true
            postEvent("wmAccountChanged")
            // The member state of the account that just logged in.
            NetManager.getMyInfo()
            dataEvent.value = Data("login", user)
        }
    }
}
