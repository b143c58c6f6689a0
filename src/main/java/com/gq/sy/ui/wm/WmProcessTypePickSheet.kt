/*
 * Shows the processing-type picker fragment on a FragmentManager and routes its result to a
 * callback. Each show dismisses any sheet under the same tag, clears the previous listener, and
 * registers a new one under a key built from nanoTime that is passed to the fragment. On delivery
 * the listener removes itself, reads RESULT_PT and posts a ProcessTypeTask to the owner's view,
 * the window decor view or the main looper. notifyConfirmed calls back only while the owner is at
 * least STARTED.
 */
package com.gq.sy.ui.wm

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.gq.sy.bean.wm.WmEventTracker

/**
 * 处理方式选择（Compose 底部抽屉）。
 */
object WmProcessTypePickSheet {

    private const val FRAG_TAG = "wm_pick_process_sheet"

    /**
     * This single slot is shared across all calls, so the next show clears it on whatever manager
     * it receives.
     */
    private var lastResultKey: String? = null

    private fun showInternal(
        fm: FragmentManager,
        owner: LifecycleOwner,
        currentProcessType: String?,
        onConfirmed: (String) -> Unit,
    ) {
        (fm.findFragmentByTag(FRAG_TAG) as? WmProcessTypeBottomSheetFragment)?.dismissAllowingStateLoss()
        lastResultKey?.let { fm.clearFragmentResultListener(it) }
        // The key is unique for each show, e.g. "wm_sheet_123456789", so a result from an older
        // sheet cannot reach the new listener.
        val rk = "wm_sheet_${System.nanoTime()}"
        lastResultKey = rk
        // Bound to the owner, the listener gets results only while the owner is at least STARTED,
        // and is removed when the owner is destroyed.
        fm.setFragmentResultListener(rk, owner) { _, bundle ->
            fm.clearFragmentResultListener(rk)
            // With no value present, the listener has already been cleared and the callback never
            // runs.
            val pt = bundle.getString(WmProcessTypeBottomSheetFragment.RESULT_PT) ?: return@setFragmentResultListener
            val task = ProcessTypeTask(owner, onConfirmed, pt)
            if (owner is Fragment) {
                owner.view?.post(task) ?: Handler(Looper.getMainLooper()).post(task)
            } else if (owner is FragmentActivity) {
                owner.window.decorView.post(task)
            } else {
                Handler(Looper.getMainLooper()).post(task)
            }
        }
        WmEventTracker.dialog("处理方式", "展示", WmEventTracker.processTypeMode(currentProcessType))
        WmProcessTypeBottomSheetFragment.newInstance(currentProcessType = currentProcessType, resultKey = rk)
            .show(fm, FRAG_TAG)
    }

    /** 仅在宿主至少处于 STARTED 时回调 */
    @JvmStatic
    fun notifyConfirmed(owner: LifecycleOwner, onConfirmed: (String) -> Unit, pt: String) {
        // An owner that is only CREATED, for example a stopped one, drops the pick rather than
        // queueing it.
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        onConfirmed(pt)
    }

    fun show(
        fragment: Fragment,
        currentProcessType: String?,
        onConfirmed: (String) -> Unit,
    ) {
        // viewLifecycleOwner throws if the fragment has no view, so callers must invoke this while
        // the view exists.
        showInternal(fragment.parentFragmentManager, fragment.viewLifecycleOwner, currentProcessType, onConfirmed)
    }

    fun show(
        activity: FragmentActivity,
        currentProcessType: String?,
        onConfirmed: (String) -> Unit,
    ) {
        showInternal(activity.supportFragmentManager, activity, currentProcessType, onConfirmed)
    }
}
