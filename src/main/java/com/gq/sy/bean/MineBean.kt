package com.gq.sy.bean

/** One row of the Mine menu: a local row (iconId) or a server row (icon URL, wordUrl). */
data class MineBean(
    val iconId: Int = 0,
    val useWord: String = "",
    val icon: String? = null,
    val wordUrl: String? = null,
)
