/*
 * Wraps two workspace actions: deleting a source video on the server, and a gate that runs before
 * a free parse. Members skip the request and get callback at once; for everyone else, callback is
 * passed as the request's onFinished handler.
 */
package com.gq.sy.ui.wm

import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.constant.isMember
import com.gq.sy.http.NetManager
import com.gq.sy.ui.vip.VipActivity
import com.hjq.toast.ToastUtils

class WmWorkspaceViewModel : BaseViewModel() {

    /** 删除服务端素材；null 表示失败。 */
    suspend fun deleteSourceVideo(id: Long): Any? =
        runCatching { NetManager.wmSourceDeleteSuspend(id) }.getOrNull()

    fun parseFree(callback: () -> Unit) {
        if (isMember()) {
            callback()
            return
        }
        NetManager.parseFree().request(
            onError = { error ->
                ToastUtils.show(error.msg)
                if (error.code == -1) {
                    // Error code -1 also opens VipActivity from whichever activity is current, if
                    // there is one.
                    ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
                }
            },
            onFinished = {
                callback()
            },
        )
    }
}
