/*
 * Replaces the workspace video with one local file: it checks the file against upload constraints,
 * then the quota gate, reports its size and uploads it under a timeout. The result, a timeout or a
 * failure is shown on the main thread, and upload state is reset once the upload has been
 * attempted.
 */
package com.gq.sy.ui.wm

import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.bean.wm.WmQuotaGate
import com.gq.sy.databinding.ActivityWmWorkspaceBinding
import com.gq.sy.util.WmVideoUploadConstraints
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private var wmProcessType: String = "VIDEO_LOGO_ERASE"



    private suspend fun uploadSingleFileReplace(file: File) {
        val singleVideoViolation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (singleVideoViolation != null) {
            withContext(Dispatchers.Main) { showUploadViolation(singleVideoViolation) }
            return
        }
        if (!WmQuotaGate.ensureHomeVideoUpload(this, listOf(file.absolutePath), wmProcessType, true)) {
            return
        }
        // A zero-byte file is reported as size 1, so the reported size is never below 1.
        val uploadSize = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) { reportUploadSize(uploadSize) }
        try {
            // Upload gets at most 15 minutes in total
            val uploadData = withTimeout(900_000L) {
                buildUploadData(file)
            }
            withContext(Dispatchers.Main) { applyUploadResult(uploadData) }
        } catch (e: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { showUploadTimeout() }
        } catch (error: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(error.message))
            withContext(Dispatchers.Main) { showUploadFailure(error) }
        } finally {
            withContext(Dispatchers.Main) { resetUploadState() }
        }
    }

    companion object {
        /**
         * JvmStatic makes this a static method, so non-Kotlin callers can forward clicks without
         * the companion instance.
         */
        @JvmStatic
        fun onInitViewClicked(activity: WmWorkspaceActivity, view: View) {
            activity.handleInitViewClick(view)
        }
    }
}
