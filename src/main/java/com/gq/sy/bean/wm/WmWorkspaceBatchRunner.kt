/*
 * Runs one batch of video processing jobs at a time on the app IO scope and reports progress to
 * listeners on the main thread. start stores the per-source region and mask maps and launches
 * runBatch. runBatch skips finished items and duplicate source keys, then creates server tasks one
 * by one with a throttle. It then polls the created tasks in groups of four until each reaches a
 * terminal state, and saves each success as a record. isRunning, allDone and hadFailure hold the
 * batch state shared between the worker coroutine and UI callers; resetForNewWorkspaceSession
 * clears it together with the maps.
 */
package com.gq.sy.bean.wm

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.postEvent
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.db.ParseManager
import com.gq.sy.http.NetManager
import com.gq.sy.ui.wm.WmVipNavigator
import com.hjq.toast.ToastUtils
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Workspace 一键批量字幕/水印处理。 */
object WmWorkspaceBatchRunner {

    /**
     * Polling groups are this size, and each group must finish before the next starts, so 10 tasks
     * poll as 4, then 4, then 2.
     */
    private const val POLL_MAX_CONCURRENT = 4
    /**
     * Minimum gap between task-creation calls, enforced by throttleCreate.
     */
    private const val BATCH_CREATE_MIN_INTERVAL_MS = 800L

    /**
     * Every callback is posted through mainHandler, so it runs on the main thread.
     */
    interface Listener {
        fun onItemFinished(sourceKey: Long, succeeded: Boolean, processedUrl: String?)
        fun onBatchRunning()
        fun onBatchComplete(anyFail: Boolean)
    }

    /**
     * Volatile because it is written by the IO coroutine and read from UI code.
     */
    @Volatile
    var isRunning: Boolean = false
        private set

    @Volatile
    var allDone: Boolean = false
        private set

    @Volatile
    var hadFailure: Boolean = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * Keyed by itemSourceKey and read only in createTask, so it must be set before the batch
     * coroutine starts.
     */
    @Volatile
    private var subtitleRegionsBySourceKey: Map<Long, WmSubtitleRegion>? = null

    @Volatile
    private var inpaintMasksBySourceKey: Map<Long, List<WmInpaintMask>>? = null

    /**
     * Elapsed-realtime stamp of the last allowed create; throttleCreate reads and updates it under
     * createLock.
     */
    private var lastCreateAtMs: Long = 0L
    private val createLock = Any()

    private var batchJob: Job? = null

    /**
     * True only between runBatch starting and finishBatch.
     */
    val isActive: Boolean
        get() = isRunning && !allDone

    data class BatchTask(val item: WmWorkspaceItem, val taskNo: String)

    /**
     * Prefers sourceId and falls back to id. The key is used for deduplication, listener
     * callbacks, map lookups and the record id.
     */
    private fun itemSourceKey(item: WmWorkspaceItem): Long =
        item.sourceId ?: item.id

    fun addListener(listener: Listener) {
        listeners.add(listener)
        // A listener added late gets the current state replayed; when idle, with neither flag set,
        // nothing is posted.
        when {
            isRunning && !allDone -> mainHandler.post { listener.onBatchRunning() }
            allDone -> mainHandler.post { listener.onBatchComplete(hadFailure) }
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun resetForNewWorkspaceSession() {
        // Cancelling here calls neither finishBatch nor any listener, so the flags are reset
        // directly.
        batchJob?.cancel()
        batchJob = null
        isRunning = false
        allDone = false
        hadFailure = false
        subtitleRegionsBySourceKey = null
        inpaintMasksBySourceKey = null
    }

    fun start(
        processType: String,
        items: List<WmWorkspaceItem>,
        subtitleRegionsBySourceKey: Map<Long, WmSubtitleRegion>? = null,
        inpaintMasksBySourceKey: Map<Long, List<WmInpaintMask>>? = null,
    ) {
        // A start call while a batch is in progress is ignored.
        if (isRunning && !allDone) return
        batchJob?.cancel()
        // Stored before launch so that createTask sees this batch's maps.
        this.subtitleRegionsBySourceKey = subtitleRegionsBySourceKey
        this.inpaintMasksBySourceKey = inpaintMasksBySourceKey
        batchJob = MyApp.appIoScope.launch {
            runBatch(processType, items)
        }
    }

    private suspend fun runBatch(processType: String, rawItems: List<WmWorkspaceItem>) {
        isRunning = true
        allDone = false
        hadFailure = false
        lastCreateAtMs = 0L
        notifyRunning()

        // Items that already have a processed URL are dropped silently, and listeners get no
        // callback for them.
        val toProcess = rawItems.filter { it.processedVideoUrl.isNullOrBlank() }
        if (toProcess.isEmpty()) {
            withContext(Dispatchers.Main) {
                ToastUtils.show("当前列表中的视频均已处理完成")
            }
            finishBatch(anyFail = false)
            return
        }

        // Keeps the first item for each source key, so keys 5, 5 and 7 give two tasks and trigger
        // the skip toast.
        val uniqueByKey = toProcess.distinctBy { itemSourceKey(it) }
        if (uniqueByKey.size < toProcess.size) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(MyApp.instance.getString(R.string.wm_workspace_batch_skip_duplicate))
            }
        }
        if (uniqueByKey.isEmpty()) {
            finishBatch(anyFail = false)
            return
        }

        // The first non-blank batchNo among the items is sent with every create, so all tasks
        // share it.
        val sharedBatchNo =
            uniqueByKey.mapNotNull { it.batchNo?.trim()?.takeIf(String::isNotEmpty) }.firstOrNull()

        val submitted = ArrayList<BatchTask>()
        var anyFail = false
        for (item in uniqueByKey) {
            // On cancellation, no further tasks are created; already submitted tasks go to
            // polling, which checks cancellation again.
            if (!coroutineContext.isActive) break
            val task = createTask(processType, item, sharedBatchNo)
            if (task != null) {
                submitted += task
            } else {
                // A failed create is reported at once, and the loop moves on to the next item.
                notifyItem(item, succeeded = false, processedUrl = null)
                anyFail = true
            }
        }
        if (submitted.isEmpty()) {
            finishBatch(anyFail)
            return
        }

        val pollFail = pollAllSubmitted(submitted, processType)
        finishBatch(anyFail || pollFail)
    }

    private suspend fun pollAllSubmitted(submitted: List<BatchTask>, processType: String): Boolean {
        var anyFail = false
        submitted.chunked(POLL_MAX_CONCURRENT).forEach { batch ->
            if (!coroutineContext.isActive) return anyFail
            // coroutineScope waits for every poll in the group, and awaitAll collects their
            // success flags.
            coroutineScope {
                batch.map { batchTask ->
                    async { pollOne(processType, batchTask) }
                }.awaitAll().forEach { ok ->
                    if (!ok) anyFail = true
                }
            }
        }
        return anyFail
    }

    private suspend fun pollOne(processType: String, batch: BatchTask): Boolean {
        // A null URL means the task failed or timed out, so the item is reported as failed with no
        // URL.
        val url = pollUntilTerminal(batch.taskNo) ?: return false.also {
            notifyItem(batch.item, succeeded = false, processedUrl = null)
        }
        // The record is saved before listeners hear of the success.
        insertProcessedRecord(processType, batch.item, url)
        notifyItem(batch.item, succeeded = true, processedUrl = url)
        return true
    }

    private suspend fun createTask(
        processType: String,
        item: WmWorkspaceItem,
        batchNo: String? = null,
    ): BatchTask? {
        val url = item.publicUrl.trim()
        // A blank publicUrl yields null, which the caller counts as a failure.
        if (url.isEmpty()) return null
        val sourceKey = itemSourceKey(item)
        return try {
            throttleCreate()
            // The audio length sent to the server is the duration read from the remote video URL.
            val audioAuto = WmVideoDurationUtil.readDurationSec(url)
            val plainRegion = subtitleRegionsBySourceKey?.get(sourceKey)
            val plainMasks = inpaintMasksBySourceKey?.get(sourceKey)

            // Ghostcut takes inpaint masks; other models take the subtitle region.
            val taskNo = run {
                val created = if (WmApiModelHolder.isGhostcut()) {
                    NetManager.wmCreateTaskSuspend(
                        processType = processType,
                        videoUrl = url,
                        audioLength = audioAuto,
                        sourceId = sourceKey,
                        subtitleRegionNormalized = null,
                        inpaintMasks = plainMasks,
                        batchNo = batchNo,
                    )
                } else {
                    NetManager.wmCreateTaskSuspend(
                        processType = processType,
                        videoUrl = url,
                        audioLength = audioAuto,
                        sourceId = sourceKey,
                        subtitleRegionNormalized = plainRegion,
                        batchNo = batchNo,
                    )
                }
                created?.resolvedTaskNo()
            }?.trim()
            // A missing or blank task number counts as a failed create.
            if (taskNo.isNullOrEmpty()) null else BatchTask(item, taskNo)
        } catch (e: ResponseThrowable) {
            // Server errors become a user message on the main thread, either through the VIP
            // upgrade prompt or as a plain toast.
            withContext(Dispatchers.Main) {
                val code = WmApiMessages.bizCodeOf(e)
                var msg = WmApiMessages.userMessage(code, e.msg)
                if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                    WmVipNavigator.toastThenVip(null, msg)
                } else {
                    if (msg.isBlank()) msg = e.msg.ifBlank { "" }
                    ToastUtils.show(msg)
                }
            }
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other error fails the item without a message.
            null
        }
    }

    /**
     * Checks and stamps the time under the lock, otherwise sleeps the remainder and stamps
     * afterwards. Example: last create at 1000 ms and now 1300 gives remaining 500, so it waits
     * 500 ms; if now were 1900, it stamps 1900 and returns at once.
     */
    private suspend fun throttleCreate() {
        val wait = synchronized(createLock) {
            val now = SystemClock.elapsedRealtime()
            val remaining = lastCreateAtMs + BATCH_CREATE_MIN_INTERVAL_MS - now
            if (remaining <= 0) {
                lastCreateAtMs = now
                0L
            } else {
                remaining
            }
        }
        if (wait <= 0) return
        delay(wait)
        synchronized(createLock) {
            lastCreateAtMs = SystemClock.elapsedRealtime()
        }
    }

    /**
     * A task succeeds only if its status, trimmed and upper-cased, is one of three success words
     * and it has a non-blank result URL; otherwise the result is null.
     */
    private suspend fun pollUntilTerminal(taskNo: String): String? {
        val bean = WmTaskStatusPoller.awaitTerminal(taskNo) ?: return null
        val status = bean.status?.trim()?.uppercase(Locale.ROOT)
        return if (
            (status == "SUCCEEDED" || status == "SUCCESS" || status == "FINISHED") &&
            !bean.resultUrl.isNullOrBlank()
        ) {
            bean.resultUrl.trim()
        } else {
            null
        }
    }

    /**
     * The record id is "wm_" plus the source key, so the same source always maps to the same id.
     */
    private fun insertProcessedRecord(processType: String, item: WmWorkspaceItem, finishedUrl: String) {
        val sourceLabel = item.publicUrl.trim()
        val sourceId = itemSourceKey(item)
        val title = WmProcessTypeLabels.recordTitle(MyApp.instance, processType)
        val bean = ParseBean(
            id = "wm_$sourceId",
            image = null,
            imgs = null,
            videoUrl = finishedUrl,
            title = title,
            parseUrl = sourceLabel,
            timestamp = System.currentTimeMillis(),
        ).apply {
            wmProcessStatus = "SUCCEEDED"
        }
        // The insert runs in its own coroutine and is not awaited. Insert errors are swallowed by
        // runCatching, and the updateRecord event is still posted.
        MyApp.appIoScope.launch {
            runCatching { ParseManager.insert(bean) }
            withContext(Dispatchers.Main) { postEvent(MessageEvent("updateRecord")) }
        }
    }

    /**
     * The flags are set before the completion callback is posted, so listeners that read them see
     * the final state.
     */
    private fun finishBatch(anyFail: Boolean) {
        isRunning = false
        allDone = true
        hadFailure = anyFail
        notifyComplete(anyFail)
    }

    private fun notifyRunning() {
        mainHandler.post {
            listeners.forEach { it.onBatchRunning() }
        }
    }

    private fun notifyComplete(anyFail: Boolean) {
        mainHandler.post {
            listeners.forEach { it.onBatchComplete(anyFail) }
            // The failure toast is shown after all listeners have been notified.
            if (anyFail) {
                ToastUtils.show("部分视频未成功处理，可在记录中查看详情")
            }
        }
    }

    private fun notifyItem(item: WmWorkspaceItem, succeeded: Boolean, processedUrl: String?) {
        // The source key is computed before posting so that the callback receives a plain Long.
        val sourceKey = itemSourceKey(item)
        mainHandler.post {
            listeners.forEach { it.onItemFinished(sourceKey, succeeded, processedUrl) }
        }
    }

}
