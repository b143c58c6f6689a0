/*
 * Batch IDs are "WB" plus 32 hex UUID characters.
 */
package com.gq.sy.bean.wm

import java.util.UUID

/** 批次号：「WB」前缀 + 去掉连字符的 UUID */
object WmBatchNo {
    fun newId(): String =
        "WB${UUID.randomUUID().toString().replace("-", "")}"
}
