package com.gq.sy.bean.wm

import k7.c

data class WmSourceProcessData(
    @c("processedVideoUrl") val processedVideoUrl: String? = null,
    @c("sourceId") val sourceId: Long? = null,
    @c("processType") val processType: String? = null,
)
