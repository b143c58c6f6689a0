package com.common.frame.extension

import com.common.frame.bean.MessageEvent
import eventbus.EventBus

/** Posts on the app bus (delivered on the main thread). */
fun postEvent(event: MessageEvent) = EventBus.instance().post(event)

fun postEvent(code: String, data: Any? = null) = postEvent(MessageEvent(code, data))
