package com.gq.sy.bean

/** The logged-in user, as login returns it. */
data class UserBean(
    val userId: String = "",
    val userName: String = "",
    val headImage: String = "",
)
