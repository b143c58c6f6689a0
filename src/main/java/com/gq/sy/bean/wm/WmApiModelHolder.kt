package com.gq.sy.bean.wm

import com.gq.sy.http.NetManager

/**
 * 缓存服务端下发的 `apiModel`：仅为 **ghostcut** 时切换为 Ghostcut 接口，其余（含空值、未知串）均为 **aliyun**。
 */
object WmApiModelHolder {
    /**
     * Volatile so a value written at startup is seen by readers on other threads.
     */
    @Volatile
    private var cached: String = "aliyun"

    /** 当前为阿里云链时为 true（与默认一致） */
    fun isAliyun(): Boolean = !isGhostcut()

    /** 当前为 Ghostcut 链时为 true */
    fun isGhostcut(): Boolean =
        resolvedApiModel() == "ghostcut"

    /** 当前缓存的 apiModel */
    fun resolvedApiModel(): String = cached

    fun updateFromStartup(apiModel: String?) {
        // Case and surrounding spaces are ignored; null or any other value resets to aliyun.
        val raw = apiModel?.trim()?.lowercase()
        cached = if (raw == "ghostcut") {
            "ghostcut"
        } else {
            "aliyun"
        }
    }

    /** 处理前按额度接口下发的 apiModel 刷新缓存；取不到时保留原值。 */
    suspend fun prefetchWmEffectiveApiModelIfNeeded() {
        val apiModel = runCatching { NetManager.wmQuotaSuspend()?.apiModel }.getOrNull()
        if (!apiModel.isNullOrBlank()) updateFromStartup(apiModel)
    }
}
