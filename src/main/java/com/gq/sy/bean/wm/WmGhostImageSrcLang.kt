/*
 * Trims a source-language option: a blank code becomes "zh", and a blank label becomes the
 * resolved code.
 */
package com.gq.sy.bean.wm

/** 图片 GhostCut 的源语言选项 */
data class WmGhostImageSrcLang(
    val code: String? = null,
    val label: String? = null,
) {
    fun resolvedCode(): String = code?.trim().orEmpty().ifEmpty { "zh" }

    fun resolvedLabel(): String = label?.trim().orEmpty().ifEmpty { resolvedCode() }
}
