/*
 * Returns the member card's server-supplied body, trimmed, or null when blank.
 */
package com.gq.sy.bean.wm

import com.gq.sy.bean.MineData

object WmMineDisplayFormatter {
    /** 会员卡的接口正文（服务端下发），空白为 null */
    fun buildBody(md: MineData): String? = md.wmDisplayBody?.trim()?.takeIf { it.isNotEmpty() }
}
