package com.gq.sy.pay

/** Told when an app payment has gone through. */
interface PayListener {
    fun paySuccess()
}
