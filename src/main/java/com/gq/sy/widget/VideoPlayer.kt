/*
 * Extends the GSYVideoPlayer standard player with its own layout and play button. It hides the
 * bottom progress bar, the time labels and their container unless progressBarEnabled is set, and
 * it can gate playback at a millisecond cap. When the bar is enabled, the controls stay shown: the
 * dismiss timer and the tap toggle are skipped, and the clear states switch to their show states.
 * When the gate is on, seekTo pins targets to the cap, and the play paths refuse to start near or
 * past the cap, or when halfPreviewExhausted is set, calling onHalfPreviewBlocked instead.
 */
package com.gq.sy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.gq.sy.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 默认隐藏系统进度条。
 */
class VideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 是否显示系统底部进度。
     */
    var progressBarEnabled: Boolean = false
        set(value) {
            field = value
            applyProgressBarUi()
        }

    /** 半段试看上限（毫秒）；[Long.MAX_VALUE] 表示不限制 */
    var halfPreviewMaxMs: Long = Long.MAX_VALUE

    /** 是否启用半段试看门控 */
    var halfPreviewGateEnabled: Boolean = false

    /** 已到达上限后再次点击播放/双击时上抛 */
    var onHalfPreviewBlocked: (() -> Unit)? = null

    /** 用户把进度从上限以内拖回去时允许再试看一次 */
    var onHalfPreviewRewindBelowCap: (() -> Unit)? = null

    /**
     * In this class it is only cleared, by seekTo. While it is true and the gate is on, play is
     * refused unless the playhead is more than 80 ms below a finite positive cap.
     */
    var halfPreviewExhausted: Boolean = false

    /** 返回 true 时拦截默认的播放点击 */
    var onStartIconClick: (() -> Boolean)? = null

    /**
     * The play button from layout_video. init wires it to the gated clickStartIcon.
     */
    lateinit var ivStart: ImageView

    override fun getLayoutId(): Int = R.layout.layout_video

    val url: String get() = mOriginUrl

    override fun init(context: Context?) {
        super.init(context)
        ivStart = findViewById(R.id.ivStart)
        ivStart.setOnClickListener {
            clickStartIcon()
        }
        applyProgressBarUi()
    }

    /**
     * Falls back in order: the live position, then the pending seek position, then the duration
     * scaled by the progress bar. For example, duration 60000 with progress 25 of max 100 gives
     * 15000. Any exception from the live query counts as 0.
     */
    fun estimatePlayheadMs(): Long {
        val live = runCatching { getCurrentPositionWhenPlaying() }.getOrNull() ?: 0L
        if (live > 0L) return live
        if (mSeekTimePosition > 0L) return mSeekTimePosition
        val duration = getDuration()
        if (duration <= 0L) return 0L
        val bar = mProgressBar
        if (bar != null && bar.max > 0) {
            return duration * bar.progress / bar.max
        }
        return 0L
    }

    /**
     * When the gate is on and the player is not playing, a finite positive cap with the playhead
     * below cap - 80 never blocks. Otherwise play is blocked if exhausted, or if the playhead is
     * at least cap - 80. For example, with cap 30000, a playhead of 29950 is blocked because 29950
     * >= 29920. With no cap, only the exhausted flag blocks.
     */
    private fun shouldBlockHalfPreviewPlay(): Boolean {
        if (!halfPreviewGateEnabled) return false
        // Nothing is blocked while playing, so a click in that state is never turned away by the
        // gate.
        if (currentState == CURRENT_STATE_PLAYING) return false
        if (halfPreviewMaxMs != Long.MAX_VALUE && halfPreviewMaxMs > 0L) {
            if (estimatePlayheadMs() < halfPreviewMaxMs - 80L) return false
        }
        return halfPreviewExhausted || (
            halfPreviewMaxMs != Long.MAX_VALUE &&
                halfPreviewMaxMs > 0L &&
                estimatePlayheadMs() >= halfPreviewMaxMs - 80L
            )
    }

    private fun notifyHalfPreviewBlocked() {
        onHalfPreviewBlocked?.invoke()
    }

    override fun onPrepared() {
        super.onPrepared()
        // Applies the visibility again after the base prepare handling, so the progress UI keeps
        // matching progressBarEnabled.
        applyProgressBarUi()
    }

    /**
     * While the bar is enabled, neither the timer nor a tap hides the controls.
     */
    override fun startDismissControlViewTimer() {
        if (progressBarEnabled) return
        super.startDismissControlViewTimer()
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        if (progressBarEnabled) return
        super.onClickUiToggle(e)
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // With the gate on, a double tap goes through clickStartIcon, so the same block applies
        // instead of the default double-tap action.
        if (halfPreviewGateEnabled) {
            clickStartIcon()
            return
        }
        super.touchDoubleUp(e)
    }

    override fun changeUiToPlayingClear() {
        if (progressBarEnabled) changeUiToPlayingShow() else super.changeUiToPlayingClear()
    }

    override fun changeUiToPauseClear() {
        if (progressBarEnabled) changeUiToPauseShow() else super.changeUiToPauseClear()
    }

    override fun seekTo(position: Long) {
        var target = position
        val cap = halfPreviewMaxMs
        if (halfPreviewGateEnabled && cap != Long.MAX_VALUE && cap > 0L) {
            // Targets past cap - 80 snap to the cap. With cap 30000, both 45000 and 29950 become
            // 30000, while 29000 is kept.
            if (target > cap - 80L) target = cap.coerceAtLeast(0L)
        }
        if (halfPreviewGateEnabled && cap != Long.MAX_VALUE && cap > 0L) {
            // Landing more than 80 ms below the cap after the limit was reached clears the flag
            // and notifies the listener before the seek happens.
            if (target < cap - 80L && halfPreviewExhausted) {
                halfPreviewExhausted = false
                onHalfPreviewRewindBelowCap?.invoke()
            }
        }
        super.seekTo(target)
    }

    override fun startPlayLogic() {
        if (shouldBlockHalfPreviewPlay()) {
            notifyHalfPreviewBlocked()
            return
        }
        super.startPlayLogic()
    }

    override fun clickStartIcon() {
        // The gate is checked before onStartIconClick, so that hook is never reached while play is
        // blocked. If the hook returns true, the default handling is skipped.
        if (shouldBlockHalfPreviewPlay()) {
            notifyHalfPreviewBlocked()
            return
        }
        if (onStartIconClick?.invoke() == true) return
        super.clickStartIcon()
    }

    override fun updateStartImage() {
        // Keeps the base start button and ivStart in step: only the PLAYING state shows the stop
        // icons.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            (mStartButton as? ImageView)?.setImageResource(R.drawable.ic_stop)
            ivStart.setImageResource(R.drawable.ic_video_stop)
        } else {
            ivStart.setImageResource(R.drawable.ic_video_play)
            (mStartButton as? ImageView)?.setImageResource(R.drawable.ic_play)
        }
    }

    private fun applyProgressBarUi() {
        val show = progressBarEnabled
        // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout.
        setViewShowState(mBottomContainer, if (show) VISIBLE else INVISIBLE)
        setViewShowState(mProgressBar, if (show) VISIBLE else INVISIBLE)
        setViewShowState(mCurrentTimeTextView, if (show) VISIBLE else INVISIBLE)
        setViewShowState(mTotalTimeTextView, if (show) VISIBLE else INVISIBLE)
        // Disabling the bar also turns off drag-seeking on it while it is hidden.
        mProgressBar?.isEnabled = show
    }

    companion object {
        /** The ivStart click, for the Java click dispatcher. */
        @JvmStatic
        fun handleIvStartClick(player: VideoPlayer, view: View) = player.clickStartIcon()
    }
}
