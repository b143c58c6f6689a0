package com.gq.sy.bean.wm

import k7.c

data class WmSourceUploadData(
    @c("id") val id: Long? = null,
    @c("publicUrl") val publicUrl: String? = null,
    @c("displayName") val displayName: String? = null,
    @c("ossObjectKey") val ossObjectKey: String? = null,
    @c("sourceType") val sourceType: String? = null,
    @c("coverPublicUrl") val coverPublicUrl: String? = null,
    @c("durationSec") val durationSec: Int? = null,
    @c("batchNo") val batchNo: String? = null,
)
