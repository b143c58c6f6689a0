/*
 * Holds image-repair settings from the startup config: updateFromStartup replaces both values, and
 * the other methods only read them. The fields are volatile, so an update on one thread is seen by
 * readers on others. Until the first update both are empty, so "ghost" resolves to "picwish".
 */
package com.gq.sy.bean.wm

import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.constant.appInfo

/**
 * 启动配置中的图片自动修复引擎（autoxf：逗号分隔，如 "ghost,picwish"）与 GhostCut 源语言选项。
 */
object WmStartupWmConfig {

    @Volatile
    private var engines: Set<String> = emptySet()

    @Volatile
    private var srcLangs: List<WmGhostImageSrcLang> = emptyList()

    fun updateFromStartup(autoxf: String?, ghostImageSrcLangs: List<WmGhostImageSrcLang>?) {
        // Example: " Ghost, picwish,," yields {"ghost", "picwish"}, with case folded and empty
        // pieces dropped.
        engines = autoxf.orEmpty().split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
        // Options with a null or blank code are dropped.
        srcLangs = ghostImageSrcLangs.orEmpty().filter { !it.code.isNullOrBlank() }
    }

    fun hasGhostAutoxf(): Boolean = "ghost" in engines

    fun hasPicwishAutoxf(): Boolean = "picwish" in engines

    fun ghostImageSrcLangOptions(): List<WmGhostImageSrcLang> = srcLangs

    /** GhostCut 图片修复可用：v2、当前通道为 ghostcut、且配置了 ghost 引擎 */
    private fun ghostUsable(): Boolean =
        appInfo.dataDictionary.resolvedUiMode() == "v2" && WmApiModelHolder.isGhostcut() && hasGhostAutoxf()

    fun shouldShowGhostImageSrcLangPicker(engine: String): Boolean = engine == "ghost" && ghostUsable()

    /** GhostCut 不可用时 "ghost" 改走通用修复（picwish） */
    fun resolveAutoRepairEngine(engine: String): String =
        if (engine == "ghost" && !ghostUsable()) "picwish" else engine

    /** GhostCut 修复的结果手动擦除时，让用户选原图或修复图作底图 */
    fun shouldAskManualEraseBaseImage(engine: String?): Boolean = engine?.trim() == "ghost"
}
