/*
 * Wraps the GSY standard player for screens that show a bare video. Prepare and auto-completion
 * events go to an OnVideoListener after the base class has handled them. A tap on the picture is
 * routed to clickStartIcon, which either runs a caller-supplied handler or lets the base class
 * toggle playback. In demo mode touches are refused outright and looping is switched on.
 */
package com.gq.sy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 无控件的播放器：点按画面播放 / 暂停（或交给 [setOnStartIconClick]）；演示模式只循环播放、不响应点按。
 */
class EmptyVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface OnVideoListener {
        fun onPrepared()
        // The empty default body means callers only have to implement onPrepared.
        fun onCompletion() {}
    }

    private var videoListener: OnVideoListener? = null
    private var startIconClick: (() -> Unit)? = null
    private var demoLoopOnly = false

    /**
     * Empty string while no source has been set up.
     */
    val url: String get() = mOriginUrl.orEmpty()

    fun setOnVideoListener(listener: OnVideoListener?) {
        videoListener = listener
    }

    fun setListener(callBack: VideoAllCallBack?) {
        setVideoAllCallBack(callBack)
    }

    /** 非空时点按画面只回调它，不切换播放状态 */
    fun setOnStartIconClick(click: (() -> Unit)?) {
        startIconClick = click
    }

    fun setDemoLoopOnly(demo: Boolean) {
        demoLoopOnly = demo
        // Turning demo mode off leaves looping as it was.
        if (demo) isLooping = true
    }

    fun setDragSeekEnabled(enabled: Boolean) {
        mProgressBar?.isEnabled = enabled
    }

    fun setProgressBarEnabled(enabled: Boolean) {
        setViewShowState(mProgressBar, if (enabled) VISIBLE else GONE)
    }

    override fun onPrepared() {
        super.onPrepared()
        videoListener?.onPrepared()
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        videoListener?.onCompletion()
    }

    /**
     * Returning false in demo mode drops the whole gesture, so taps never reach onClickUiToggle.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (demoLoopOnly) false else super.onTouchEvent(event)

    override fun onClickUiToggle(e: MotionEvent?) {
        // Instead of the base behaviour, a tap anywhere on the picture acts like pressing the
        // start icon.
        clickStartIcon()
    }

    override fun clickStartIcon() {
        val click = startIconClick
        if (click != null) click() else super.clickStartIcon()
    }
}
