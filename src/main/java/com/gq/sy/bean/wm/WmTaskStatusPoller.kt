/*
 * Polls one task every three seconds until it reaches a terminal status, giving up after about
 * thirty minutes or after five failed requests in a row.
 */
package com.gq.sy.bean.wm

import com.common.frame.bean.ResponseThrowable
import com.gq.sy.http.NetManager
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** 轮询任务直到终态（成功 / 失败）；超时或连续请求失败时放弃并返回 null。 */
object WmTaskStatusPoller {

    private const val POLL_INTERVAL_MS = 3_000L
    private const val MAX_WAIT_MS = 30 * 60_000L
    private const val MAX_CONSECUTIVE_ERRORS = 5

    private val TERMINAL = setOf("SUCCESS", "SUCCEEDED", "FINISHED", "FAIL", "FAILED")

    suspend fun awaitTerminal(taskNo: String): WmTaskStatusPayload? {
        var waited = 0L
        var errors = 0
        while (true) {
            val payload = try {
                NetManager.wmGetTaskSuspend(taskNo)
            } catch (e: ResponseThrowable) {
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (payload == null) {
                if (++errors >= MAX_CONSECUTIVE_ERRORS) return null
            } else {
                // Any successful response resets the failure streak.
                errors = 0
            }
            if (payload?.status?.trim()?.uppercase(Locale.ROOT) in TERMINAL) return payload
            // The cap is checked after each poll, so a task that keeps answering non-terminal is
            // polled 601 times before null.
            if (waited >= MAX_WAIT_MS) return null
            delay(POLL_INTERVAL_MS)
            waited += POLL_INTERVAL_MS
        }
    }
}
