/*
 * Runs the single-item poll until it ends. Cancellation propagates, and other exceptions switch to
 * the poll-failed UI on the main thread.
 */
package com.gq.sy.ui.wm

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 单条轮询主流程，捕获取消与异常。 */
internal suspend fun WmWorkspaceActivity.pollSingleItemTask(taskNo: String, inputUrl: String, sourceIdForApi: Long) {
    try {
        pollWmTaskUntilTerminal(taskNo, inputUrl, sourceIdForApi)
    } catch (e: CancellationException) {
        // It is rethrown so that cancelling the job is not reported as a processing failure.
        throw e
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            applyPollFailedUi()
        }
    }
}
