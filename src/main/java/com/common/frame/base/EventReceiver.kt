package com.common.frame.base

import com.common.frame.bean.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Registered on the app bus for a @BindEventListener screen; hands each MessageEvent on, on Main. */
class EventReceiver(private val onEvent: (MessageEvent) -> Unit) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) = onEvent(event)
}
