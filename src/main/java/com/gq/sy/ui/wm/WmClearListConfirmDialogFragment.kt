/*
 * A dialog asking whether to clear the current list. The answer goes to a lambda supplied through
 * show: true for the positive button, false for the negative button or a cancel by back press or
 * outside tap.
 */
package com.gq.sy.ui.wm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gq.sy.R

/** 「清空当前列表？」确认框：true = 清空并使用新视频，false = 保留当前列表。 */
class WmClearListConfirmDialogFragment : DialogFragment() {

    /**
     * Held only in memory, not in arguments. After the dialog is recreated this is null, and
     * deliver then reports nothing.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.wm_workspace_clear_confirm_title)
            .setMessage(R.string.wm_workspace_clear_confirm_message)
            .setPositiveButton(R.string.wm_workspace_clear_confirm_ok) { _, _ -> deliver(true) }
            .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel) { _, _ -> deliver(false) }
            .create()

    /**
     * A cancel means the list is kept.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        deliver(false)
    }

    /** The answer is delivered once, whichever way the dialog closes. */
    private fun deliver(clear: Boolean) {
        val callback = onResult ?: return
        onResult = null
        callback(clear)
    }

    companion object {
        /**
         * Sets the callback before showing, so the first button press already has somewhere to
         * deliver.
         */
        fun show(fm: FragmentManager, onResult: (Boolean) -> Unit): DialogFragment =
            WmClearListConfirmDialogFragment().also {
                it.onResult = onResult
                it.show(fm, "wm_clear_list_confirm")
            }
    }
}
