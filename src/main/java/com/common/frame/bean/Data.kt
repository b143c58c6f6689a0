package com.common.frame.bean

/** One result a view model hands to its screen: `handleEvent(action, result)`. */
data class Data(val action: String, val result: Any)
