package com.common.frame.bean

/** An event on the app bus: a code and an optional payload. */
data class MessageEvent(val code: String, val data: Any? = null)
