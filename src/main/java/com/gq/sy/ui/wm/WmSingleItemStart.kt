/*
 * Records the active task number, then launches polling in the lifecycle scope and stores its job.
 */
package com.gq.sy.ui.wm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** 单条处理：初始化任务号并开始轮询。 */
internal fun WmWorkspaceActivity.startSingleItemPoll(taskNo: String, inputUrl: String, sourceIdForApi: Long) {
    wmActiveTaskNo = taskNo
    wmPollJob = lifecycleScope.launch { pollSingleItemTask(taskNo, inputUrl, sourceIdForApi) }
}
