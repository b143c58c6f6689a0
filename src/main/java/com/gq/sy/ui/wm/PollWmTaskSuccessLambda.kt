/*
 * Builds the block run when polling succeeds. It clears the poll job, then applies a non-empty
 * result URL, or treats an empty one as a failure and rolls back.
 */
package com.gq.sy.ui.wm

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal fun pollWmTaskSuccessLambda(
    activity: WmWorkspaceActivity,
    url: String,
    inputUrl: String,
    sourceIdSnapshot: Long?,
): suspend CoroutineScope.() -> Unit = {
    activity.wmPollJob = null
    if (url.isNotEmpty()) {
        activity.applyProcessedUrlSuccess(url, inputUrl, sourceIdSnapshot)
    } else {
        ToastUtils.show("处理失败")
        activity.failProcessUiRollback()
    }
}
