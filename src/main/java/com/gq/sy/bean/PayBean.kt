package com.gq.sy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One plan of the classic VIP page (PayData.memberList); period is in days. */
@Parcelize
data class PayBean(
    val id: String = "",
    val name: String? = null,
    val message: String = "",
    val attr: String? = null,
    val describ: String = "",
    val apppay: Boolean = false,
    val trialAmount: String = "",
    val money: String = "",
    val strmoney: String = "",
    val defaultshow: Int = 0,
    val button: String? = null,
    val period: Int = 0,
) : Parcelable
