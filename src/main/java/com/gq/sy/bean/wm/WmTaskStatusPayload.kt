/*
 * Models task status and task creation responses; resolvedTaskNo trims the task number and gives
 * null when it is blank.
 */
package com.gq.sy.bean.wm

/** 异步任务状态：PENDING / PROCESSING / SUCCESS|SUCCEEDED|FINISHED / FAIL|FAILED */
data class WmTaskStatusPayload(
    val status: String? = null,
    val resultUrl: String? = null,
    val failMessage: String? = null,
    val failCode: String? = null,
)

/** 建任务 / 补擦任务的返回 */
data class WmTaskCreatePayload(
    val taskNo: String? = null,
) {
    fun resolvedTaskNo(): String? = taskNo?.trim()?.takeIf { it.isNotEmpty() }
}
