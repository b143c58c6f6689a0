package com.gq.sy.ui.wm.compose

/**
 * labelRes is a resource id, not display text.
 */
private data class WmProcessPickOption(
    val value: String,
    val labelRes: Int,
    val demoUrl: String,
)
