package com.gq.sy.constant

// The function forms that callers use of CacheStore's properties (a file of its own, so the JVM
// names do not clash with the properties' accessors in CacheStoreKt).

fun isMember(): Boolean = isMember

fun setMember(value: Boolean) {
    isMember = value
}

fun isLogin(): Boolean = isLogin

fun isCloseIndividuation(): Boolean = isCloseIndividuation

fun setCloseIndividuation(value: Boolean) {
    isCloseIndividuation = value
}
