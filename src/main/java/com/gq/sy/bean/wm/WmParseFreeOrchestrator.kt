/*
 * Gates legacy free parsing. Members get the callback at once. Others first request a free parse,
 * whose error shows a toast and, on code -1, opens the VIP page; the callback is passed as
 * onFinished.
 */
package com.gq.sy.bean.wm

import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.constant.isMember
import com.gq.sy.http.NetManager
import com.gq.sy.ui.vip.VipActivity
import com.hjq.toast.ToastUtils

/** 旧版免费解析次数：会员直接通过；否则请求 parseFree，code -1 跳会员页，结束后回调。 */
object WmParseFreeOrchestrator {

    fun run(vm: BaseViewModel, callback: () -> Unit) {
        if (isMember) {
            callback()
            return
        }
        with(vm) {
            NetManager.parseFree().request(
                onError = { error ->
                    ToastUtils.show(error.msg)
                    if (error.code == -1) {
                        // The safe call skips navigation when there is no current activity.
                        ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
                    }
                },
                onFinished = {
                    callback()
                },
            )
        }
    }
}
