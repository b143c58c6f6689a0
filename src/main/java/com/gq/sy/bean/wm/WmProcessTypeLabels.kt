/*
 * Maps a raw process-type string to a stable key and to localized text for records, tracker events
 * and workspace tabs. Every function trims its input before matching the three constants, so "
 * VIDEO_MOVING_ERASE " still matches. Unknown types are handled in two ways: record and tab titles
 * fall back to the logo strings, while the key and the tracker label return the raw untrimmed
 * input, or a placeholder if it is null or blank.
 */
package com.gq.sy.bean.wm

import android.content.Context
import com.gq.sy.MyApp
import com.gq.sy.R

/** 处理类型稳定键与多语言标题。 */
object WmProcessTypeLabels {
    const val LOGO = "VIDEO_LOGO_ERASE"
    const val SUBTITLE = "VIDEO_SUBTITLE_ERASE"
    const val MOVING = "VIDEO_MOVING_ERASE"

    /**
     * A known type returns its constant. Null or "  " gives "UNKNOWN", and "ABC " comes back as
     * "ABC " without trimming.
     */
    fun processTypeKey(processType: String?): String = when (processType?.trim()) {
        SUBTITLE -> SUBTITLE
        MOVING -> MOVING
        LOGO -> LOGO
        else -> processType.orEmpty().ifBlank { "UNKNOWN" }
    }

    /**
     * Null and unrecognised types take the logo title.
     */
    fun recordTitle(ctx: Context, processType: String?): String = when (processType?.trim()) {
        SUBTITLE -> ctx.getString(R.string.wm_record_title_subtitle)
        MOVING -> ctx.getString(R.string.wm_record_title_moving)
        else -> ctx.getString(R.string.wm_record_title_logo)
    }

    /**
     * 是否支持旧版同源处理同步：仅 Logo/字幕 类型支持。
     * 当前激活通道为 ghostcut（见 [WmApiModelHolder]）时一律不支持。
     */
    fun supportsLegacySourceProcessSync(processType: String): Boolean {
        // The channel check runs first, so even LOGO returns false while the ghostcut channel is
        // active.
        if (WmApiModelHolder.isGhostcut()) return false
        return processType.trim() == LOGO || processType.trim() == SUBTITLE
    }

    fun trackerLabel(processType: String?): String {
        // Strings come from the application instance, not from a caller's Context.
        val app = MyApp.instance
        return when (processType?.trim()) {
            LOGO -> app.getString(R.string.wm_event_tracker_logo)
            MOVING -> app.getString(R.string.wm_event_tracker_moving)
            SUBTITLE -> app.getString(R.string.wm_event_tracker_subtitle)
            else -> processType.orEmpty().ifBlank { app.getString(R.string.wm_event_tracker_unknown) }
        }
    }

    /**
     * 取工作台“模式 tab”显示名：用于 Tab 文案替换。
     * - [afterProcessed] true 时是“处理后”tab（如“去Logo后”）
     * - false 时为处理模式名
     */
    fun workspaceModeTabTitle(ctx: Context, processType: String, afterProcessed: Boolean): String {
        // Unrecognised types take the logo branch in both tab variants.
        return when (processType.trim()) {
            SUBTITLE -> {
                if (afterProcessed) ctx.getString(R.string.wm_workspace_after_subtitle_tab)
                else ctx.getString(R.string.wm_process_mode_name_subtitle)
            }
            MOVING -> {
                if (afterProcessed) ctx.getString(R.string.wm_workspace_after_moving_tab)
                else ctx.getString(R.string.wm_process_mode_name_moving)
            }
            else -> {
                if (afterProcessed) ctx.getString(R.string.wm_workspace_after_logo_tab)
                else ctx.getString(R.string.wm_process_mode_name_logo)
            }
        }
    }
}
