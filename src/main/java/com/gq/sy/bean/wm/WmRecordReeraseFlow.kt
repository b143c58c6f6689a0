/*
 * Runs re-erase for a finished record. A confirm dialog opens the region picker with the record's
 * task number, processed video URL and process type. The picker returns a new task number, which
 * is polled to a terminal state before a toast is shown and onDone runs.
 */
package com.gq.sy.bean.wm

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.ui.wm.WmGhostcutRegionActivity
import com.hjq.toast.ToastUtils
import java.util.Locale
import kotlinx.coroutines.launch

/** 记录的「修改补擦」：在上次结果上框选区域 → 服务端新任务 → 轮询到终态后回调。 */
object WmRecordReeraseFlow {

    /**
     * Missing values are passed as empty strings, never null.
     */
    fun buildReeraseIntent(activity: Activity, record: ParseBean): Intent =
        WmGhostcutRegionActivity.intentReerase(
            activity,
            record.wmTaskNo.orEmpty(),
            WmRecordExportUrls.exportProcessedVideoUrl(record).orEmpty(),
            record.wmProcessType.orEmpty(),
        )

    fun showEntryDialog(activity: ComponentActivity, record: ParseBean, onDone: () -> Unit) {
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.wm_record_reerase_entry_title)
            .setMessage(R.string.wm_record_reerase_entry_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.wm_record_reerase_entry_ok) { _, _ ->
                launchRegionPicker(activity, record, onDone)
            }
            .show()
    }

    private fun launchRegionPicker(activity: ComponentActivity, record: ParseBean, onDone: () -> Unit) {
        // A fresh key per launch keeps repeated pickers from clashing in the registry.
        val key = "wm_reerase_${System.nanoTime()}"
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        // Registering on the registry directly works even after the activity has started, and the
        // callback unregisters on its first result, so each key is used once.
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            // A cancelled pick, or a result with no task number, ends the flow without calling
            // onDone.
            if (result.resultCode != Activity.RESULT_OK) return@register
            val taskNo = result.data?.getStringExtra(WmGhostcutRegionActivity.EXTRA_REERASE_TASK_NO)?.trim().orEmpty()
            if (taskNo.isNotEmpty()) pollReeraseTask(activity, taskNo, onDone)
        }
        launcher.launch(buildReeraseIntent(activity, record))
    }

    fun pollReeraseTask(activity: ComponentActivity, taskNo: String, onDone: () -> Unit) {
        activity.lifecycleScope.launch {
            val payload = WmTaskStatusPoller.awaitTerminal(taskNo)
            val status = payload?.status?.trim()?.uppercase(Locale.ROOT)
            // Done only with a success status and a non-blank result URL; a poller timeout gives a
            // null payload and the failure toast.
            if ((status == "SUCCESS" || status == "SUCCEEDED" || status == "FINISHED") && !payload.resultUrl.isNullOrBlank()) {
                ToastUtils.show(activity.getString(R.string.wm_record_reerase_done))
            } else {
                // Text built from the fail code and message wins; with no payload, or a null text,
                // the generic failure string shows.
                val msg = payload?.let { WmApiMessages.userMessage(it.failCode, it.failMessage) }
                ToastUtils.show(msg ?: activity.getString(R.string.wm_record_reerase_failed))
            }
            onDone()
        }
    }
}
