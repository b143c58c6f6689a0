/*
 * A full-screen, transparent dialog fragment hosts a Compose sheet for picking a processing type,
 * seeded with the trimmed current value from its arguments. Cancel logs a click and dismisses.
 * Confirm logs a click and posts a ProcessTypeTask that carries the result key and the chosen
 * value, to the view's queue or, with no view, to the main looper. deliverResult sets the value as
 * a fragment result on the parent manager under the caller's key, then dismisses, and does nothing
 * once the fragment is detached. Effect examples open a demo dialog whose closing is announced
 * under RESULT_EFFECT_DEMO_CLOSED.
 */
package com.gq.sy.ui.wm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.gq.sy.R
import com.gq.sy.bean.wm.WmEventTracker
import com.gq.sy.ui.wm.compose.WmM3ComposeTheme
import com.gq.sy.ui.wm.compose.WmProcessTypePickModalSheet
import com.gq.sy.widget.WmProcessEffectDemoDialog

/** 处理方式选择（Compose 抽屉），经 Fragment Result 回传。 */
class WmProcessTypeBottomSheetFragment : DialogFragment() {

    companion object {
        /**
         * Bundle key under which deliverResult stores the chosen value; WmProcessTypePickSheet
         * reads the result back with this same key.
         */
        const val RESULT_PT = "wm_process_pt"

        /** 效果演示关闭时回传 */
        const val RESULT_EFFECT_DEMO_CLOSED = "wm_effect_demo_closed"

        /**
         * Argument keys stay private, so newInstance is the only shown way to fill them.
         */
        private const val ARG_CURRENT = "current"
        private const val ARG_RESULT_KEY = "result_key"

        /**
         * Both values go into the arguments bundle rather than fields, so they are restored with
         * the fragment when the system recreates it.
         */
        fun newInstance(
            currentProcessType: String?,
            resultKey: String,
        ): WmProcessTypeBottomSheetFragment =
            WmProcessTypeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CURRENT, currentProcessType)
                    putString(ARG_RESULT_KEY, resultKey)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, because setStyle only affects dialogs created after it.
        setStyle(STYLE_NORMAL, R.style.WmProcessTypeComposeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // A full-size, transparent window leaves the Compose content as the only thing drawn.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing or null argument becomes an empty string, and whitespace is stripped, so " A "
        // arrives at the sheet as "A".
        val current = arguments?.getString(ARG_CURRENT)?.trim().orEmpty()
        // An empty key here makes deliverResult skip setting a result, though it still dismisses.
        val resultKey = arguments?.getString(ARG_RESULT_KEY).orEmpty()
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the destruction of the fragment's view tree
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WmM3ComposeTheme {
                    WmProcessTypePickModalSheet(
                        initialPt = current,
                        onDismiss = {
                            WmEventTracker.click("处理方式", "取消")
                            dismissAllowingStateLoss()
                        },
                        onConfirm = { pt ->
                            WmEventTracker.click("处理方式", "确认", WmEventTracker.processTypeMode(pt))
                            val root = view
                            if (root != null) {
                                // Posting defers the work until after the current click has been
                                // handled; when the view is already gone, the main looper queue is
                                // used instead.
                                root.post(ProcessTypeTask(this@WmProcessTypeBottomSheetFragment, resultKey, pt, 0))
                            } else {
                                Handler(Looper.getMainLooper()).post(ProcessTypeTask(this@WmProcessTypeBottomSheetFragment, resultKey, pt, 1))
                            }
                        },
                        onEffectExample = { url ->
                            WmEventTracker.click("处理方式", "效果演示", WmEventTracker.clip(url, 80))
                            WmProcessEffectDemoDialog.show(
                                fm = parentFragmentManager,
                                assetUrl = url,
                                onClosed = {
                                    parentFragmentManager.setFragmentResult(
                                        RESULT_EFFECT_DEMO_CLOSED,
                                        Bundle.EMPTY,
                                    )
                                },
                            )
                        },
                    )
                }
            }
        }
    }

    /** 按调用方的 key 回传所选处理方式并关闭；抽屉已移除时不再回传。 */
    fun deliverResult(resultKey: String, pt: String) {
        // A detached fragment has no parentFragmentManager and would throw, so late calls return
        // early.
        if (!this@WmProcessTypeBottomSheetFragment.isAdded) return
        if (resultKey.isNotEmpty()) {
            // This is the manager the sheet was shown on, which is where WmProcessTypePickSheet
            // registered its listener for this key.
            this@WmProcessTypeBottomSheetFragment.parentFragmentManager.setFragmentResult(
                resultKey,
                Bundle().apply { putString(RESULT_PT, pt) },
            )
        }
        // Allows dismissal even after the host has saved its state.
        this@WmProcessTypeBottomSheetFragment.dismissAllowingStateLoss()
    }
}
