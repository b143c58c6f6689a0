package com.gq.sy.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.MyApp
import com.gq.sy.constant.isLogin
import com.gq.sy.ui.login.LoginActivity
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

object RouteManager {

    /** The block of the last preLogin that had to wait for a login. */
    private var afterLogin: (() -> Unit)? = null

    /** The activity that asked for that block; it runs there once that activity is resumed again. */
    private var asker: FragmentActivity? = null

    /** One-key login first; when it is not available (or there is none) the phone login screen. */
    fun login(activity: FragmentActivity) {
        val quickLogin = MyApp.quickLogin ?: return activity.navigateTo(LoginActivity::class.java)
        quickLogin.onePass(object : QuickLoginTokenListener {
            override fun onGetTokenError(operatorType: String?, message: String?) {
                activity.navigateTo(LoginActivity::class.java)
            }

            override fun onCancelGetToken() {}
        })
    }

    fun login(fragment: Fragment) {
        fragment.activity?.let { login(it) }
    }

    /** Runs [block] at once when logged in, else after the next successful login. */
    fun preLogin(block: () -> Unit) {
        if (isLogin()) {
            block()
            return
        }
        afterLogin = block
        asker = ActivityManager.currentActivity as? FragmentActivity
        asker?.let { login(it) }
    }

    /** Called by the login screen once the user is stored: the block waits for its activity's resume. */
    fun onLoginSuccess() {
        val block = afterLogin ?: return
        val activity = asker
        afterLogin = null
        asker = null
        if (activity == null) return block()
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_RESUME) return
                source.lifecycle.removeObserver(this)
                block()
            }
        })
    }
}
