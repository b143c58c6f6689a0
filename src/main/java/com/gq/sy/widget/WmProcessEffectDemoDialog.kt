/*
 * Shows a demo video full screen in a DialogFragment built entirely in code. show() puts the asset
 * URL into the arguments and keeps the close callback. onCreateView builds a black frame holding a
 * demo-mode EmptyVideoPlayer and a close label. The lifecycle drives the player: start in onStart,
 * pause in onStop, release in onDestroyView. The callback runs on the first dismiss and is then
 * cleared.
 */
package com.gq.sy.widget

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** 处理方式的效果演示：全屏循环播放演示视频，关闭时回调。 */
class WmProcessEffectDemoDialog : DialogFragment() {

    /** A plain field: not restored when the dialog is recreated. */
    private var onClosed: (() -> Unit)? = null
    private var player: EmptyVideoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val density = resources.displayMetrics.density
        val root = FrameLayout(ctx).apply { setBackgroundColor(Color.BLACK) }
        val video = EmptyVideoPlayer(ctx).apply {
            // Demo mode turns looping on and ignores touches, so tapping the video does nothing
            // and the close label is the tap that leaves.
            setDemoLoopOnly(true)
            // A missing URL argument is passed as an empty string.
            setUp(arguments?.getString(ARG_URL).orEmpty(), true, null, "")
        }
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val close = TextView(ctx).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            textSize = 15f
            val pad = (12 * density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        // The label is added after the video so it draws on top, in the top-end corner.
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        player = video
        return root
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart because the dialog's window exists by then; without it the window
        // would not be sized to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Called on every onStart, so playback is started again each time the dialog becomes
        // visible.
        player?.startPlayLogic()
    }

    override fun onStop() {
        player?.onVideoPause()
        super.onStop()
    }

    override fun onDestroyView() {
        player?.release()
        // Cleared so a later onStart or onStop cannot reach a released player.
        player = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed?.invoke()
        onClosed = null
    }

    companion object {
        private const val ARG_URL = "assetUrl"

        fun show(fm: FragmentManager, assetUrl: String, onClosed: () -> Unit) {
            WmProcessEffectDemoDialog().apply {
                arguments = Bundle().apply { putString(ARG_URL, assetUrl) }
                this.onClosed = onClosed
            }.show(fm, "WmProcessEffectDemoDialog")
        }
    }
}
