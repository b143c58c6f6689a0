/*
 * Writes tracking events for the watermark flow to logcat under one tag. Every public method
 * funnels into log, which joins kind, page, action and extra with "|". An empty or null extra is
 * dropped. The named helpers only fix the page and action text. processTypeMode puts the process
 * type label in front of any extra.
 */
package com.gq.sy.bean.wm

import android.util.Log

/** 去水印流程埋点：只记日志（页面、动作、附加信息），不回读结果。 */
object WmEventTracker {

    private const val TAG = "WmEventTracker"

    private fun log(kind: String, page: String, action: String, extra: String?) {
        // E.g. click("首页", "上传视频") logs "click|首页|上传视频".
        Log.i(TAG, if (extra.isNullOrEmpty()) "$kind|$page|$action" else "$kind|$page|$action|$extra")
    }

    fun click(page: String, action: String, extra: String? = null) = log("click", page, action, extra)

    fun result(page: String, action: String, extra: String? = null) = log("result", page, action, extra)

    fun dialog(page: String, action: String, extra: String? = null) = log("dialog", page, action, extra)

    fun upload(page: String, action: String, extra: String? = null) = log("upload", page, action, extra)

    fun process(page: String, action: String, extra: String) = log("process", page, action, extra)

    fun use(page: String, action: String) = log("use", page, action, null)

    fun vip(action: String, extra: String?) = log("vip", "会员", action, extra)

    fun pageEnter(page: String, extra: String) = log("pageEnter", page, "进入", extra)

    fun clickHomeUpload() = click("首页", "上传视频")

    fun clickHomeBatchUpload() = click("首页", "批量上传")

    fun clickHomeVideoLinkImport() = click("首页", "链接导入")

    fun clickRecordSave(kind: String) = click("记录详情", "保存", kind)

    fun clickRecordShare(kind: String) = click("记录详情", "分享", kind)

    fun clickTypedWatermarkUpload(page: String, processType: String) = click(page, "上传", processTypeMode(processType))

    fun clickWorkspaceProcessNow(extra: String) = click("工作台", "立即处理", extra)

    /**
     * The extra nests behind the label, e.g. "<label>|preset=p|x".
     */
    fun confirmRegionProcess(processType: String, preset: String, extra: String) =
        click("选区页", "确认区域", processTypeMode(processType, "preset=$preset|$extra"))

    /** "<处理类型标签>|<extra>" */
    fun processTypeMode(processType: String?, extra: String? = null): String {
        val label = WmProcessTypeLabels.trackerLabel(processType)
        return if (extra.isNullOrEmpty()) label else "$label|$extra"
    }

    /** 去掉首尾空白，超过 [max] 个字符截断 */
    fun clip(text: String?, max: Int = 80): String {
        val t = text?.trim().orEmpty()
        // take keeps the first max UTF-16 chars, e.g. a 100-char text is cut to its first 80.
        return if (t.length <= max) t else t.take(max)
    }

    fun pageGhostcutRegion(): String = "Ghostcut选区页"

    fun pageGhostcutReerase(): String = "Ghostcut补擦页"
}
