package com.gq.sy.bean

/** The classic VIP page's plan list. */
data class PayData(
    val memberList: List<PayBean> = emptyList(),
)
