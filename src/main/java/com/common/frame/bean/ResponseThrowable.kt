package com.common.frame.bean

/**
 * A failed request as callers see it: the server's code and message, and the server's string
 * business code when it sent one. Failures that never got an answer (network, parsing) come
 * through the second constructor with code [UNKNOWN].
 */
class ResponseThrowable(
    val code: Int,
    val msg: String,
    val wmBizCode: String? = null,
) : Throwable(msg) {

    constructor(cause: Throwable) : this(UNKNOWN, cause.message ?: cause.toString()) {
        initCause(cause)
    }

    companion object {
        const val UNKNOWN = -1000
    }
}
