/*
 * Phone-number login page. It checks the input, lets LoginViewModel perform the login, and on the
 * "login" event closes itself and hands control back to RouteManager so a block deferred by
 * preLogin can run.
 */
package com.gq.sy.ui.login

import com.common.frame.R as FrameR
import com.common.frame.base.BaseActivity
import com.common.frame.extension.setSingleClick
import com.gq.sy.BR
import com.gq.sy.R
import com.gq.sy.databinding.ActivityLoginBinding
import com.gq.sy.manager.RouteManager
import com.hjq.toast.ToastUtils

/** Phone login (one-key login is not available): phone number and the agreement box, then 登录. */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun layoutId(): Int = R.layout.activity_login

    override fun initData() {}

    override fun initView() {
        setToolbarTitle("手机号登录")
        binding.setVariable(BR.viewModel, viewModel)
        rightButton.text = "登录"
        rightButton.setTextColor(getColor(FrameR.color.theme))
    }

    override fun initListener() {
        rightButton.setSingleClick {
            when {
                // The phone number is checked before the agreement box, so an empty number is
                // reported first.
                viewModel.phone.get().isNullOrBlank() -> ToastUtils.show("请输入手机号")
                viewModel.isChecked.get() != true -> ToastUtils.show("请先阅读并同意用户协议和隐私政策")
                else -> viewModel.login()
            }
        }
    }

    override fun handleEvent(action: String, result: Any) {
        if (action == "login") {
            ToastUtils.show("登录成功")
            // finish comes before onLoginSuccess. The observer that RouteManager adds on the
            // asking activity therefore fires when that activity resumes after this page is gone.
            finish()
            RouteManager.onLoginSuccess()
        }
    }
}
