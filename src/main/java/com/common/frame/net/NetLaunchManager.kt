/*
 * Requests run on a shared scope bound to Main. launchRequest builds the request lambda inside a
 * new coroutine and passes it to launchRequestSuspend. That method switches to IO for the call and
 * back to Main for the callbacks. complete runs after success or error unless the coroutine is
 * cancelled.
 */
package com.common.frame.net

import com.common.frame.bean.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the deferred requests that NetManager's non-suspend members return (`suspend () -> T`):
 * the call on IO, then success or error, and complete, on Main.
 */
object NetLaunchManager {

    /**
     * With SupervisorJob, one failed launch does not cancel the scope or the launches after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Fire-and-forget; errors only reach [error]. */
    fun <T> launchRequest(
        block: () -> (suspend () -> T),
        success: ((T?) -> Unit)? = null,
        error: ((ResponseThrowable) -> Unit)? = null,
        complete: (() -> Unit)? = null,
    ) {
        scope.launch {
            launchRequestSuspend(block(), { success?.invoke(it) }, { error?.invoke(it) }, { complete?.invoke() })
        }
    }

    suspend fun <T> launchRequestSuspend(
        request: suspend () -> T,
        success: (T?) -> Unit,
        error: (ResponseThrowable) -> Unit,
        complete: () -> Unit,
    ) {
        val result = try {
            Result.success(withContext(Dispatchers.IO) { request() })
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported as an error, so neither error nor
            // complete runs.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        withContext(Dispatchers.Main) {
            try {
                // Any other Throwable is wrapped, so error always receives a ResponseThrowable;
                // complete runs in finally even if a callback throws.
                result.fold(success) { error(it as? ResponseThrowable ?: ResponseThrowable(it)) }
            } finally {
                complete()
            }
        }
    }
}
