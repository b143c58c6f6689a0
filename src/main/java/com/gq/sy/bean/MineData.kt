package com.gq.sy.bean

/** The user's membership summary and the server rows of the Mine tab. */
data class MineData(
    val memberStatus: Boolean = false,
    val dynamicList: List<MineBean>? = null,
    val numberDesc: String? = null,
    val amountDesc: String? = null,
    val expireDate: String? = null,
    /** Server copy for the VIP card body (WmMineDisplayFormatter.buildBody). */
    val wmDisplayBody: String? = null,
)
