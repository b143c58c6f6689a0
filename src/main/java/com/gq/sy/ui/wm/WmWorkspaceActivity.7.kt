package com.gq.sy.ui.wm

import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.bean.wm.WmBatchNo
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.toWorkspaceItem
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private var wmProcessType = "VIDEO_LOGO_ERASE"

    /**
     * Uploads the given files one after another, counting and reporting each failed file,
     * and always notifies the end of the upload, also when it is aborted by an error.
     */
    private suspend fun uploadBatchFilesReplace(paths: List<String>) {
        // When the gate refuses, this returns before the start notice, so no finished notice is
        // sent either.
        if (!WmQuotaGate.ensureHomeVideoUpload(this, paths, wmProcessType)) return
        withContext(Dispatchers.Main) {
            notifyUploadStarted(this@WmWorkspaceActivity)
        }
        val items = ArrayList<WmWorkspaceItem>()
        var failCount = 0
        // A batch id is created only for more than one path; a single upload passes null.
        val batchNo = if (paths.size > 1) WmBatchNo.newId() else null
        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    notifyItemStarted(this@WmWorkspaceActivity, index, paths)
                }
                val file = File(path)
                // A missing or empty file has length 0, so the reported size is never below 1.
                val fileSize = file.length().coerceAtLeast(1)
                withContext(Dispatchers.Main) { notifyItemSize(this@WmWorkspaceActivity, fileSize) }
                // The timeout clause must stay above the general Exception clause, because
                // TimeoutCancellationException is itself an Exception.
                try {
                    // Each file gets its own 15-minute limit (900,000 ms), and a timeout fails
                    // only that file.
                    val result = withTimeout(TimeUnit.MINUTES.toMillis(15)) {
                        uploadReplaceFile(file, batchNo, this@WmWorkspaceActivity)
                    }
                    // A null result, or one that maps to no item, counts as a failure.
                    val item = result?.toWorkspaceItem()
                    if (item != null) {
                        items.add(item)
                    } else {
                        failCount++
                        withContext(Dispatchers.Main) {
                            notifyItemFailed(this@WmWorkspaceActivity, index, paths)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        notifyItemTimedOut(this@WmWorkspaceActivity, index, paths)
                    }
                } catch (e: Exception) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        notifyItemError(this@WmWorkspaceActivity, index, paths, e)
                    }
                }
            }
            // This runs only if the loop completes.
            withContext(Dispatchers.Main) {
                notifyBatchDone(items, paths, this@WmWorkspaceActivity, failCount)
            }
        } finally {
            withContext(Dispatchers.Main) {
                notifyUploadFinished(this@WmWorkspaceActivity)
            }
        }
    }

}
