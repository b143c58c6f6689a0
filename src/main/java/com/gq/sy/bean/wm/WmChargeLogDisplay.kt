/*
 * Turns a charge-log item into display text for its type and amount columns, hiding strings that
 * look like backend codes. typeLabel tries the server label, then a remark lookup, then a scene
 * lookup, and finally a fixed default. Both lookups pass free text through unchanged and return
 * null for empty or code-like input.
 */
package com.gq.sy.bean.wm

import java.util.Locale
import kotlin.text.Regex

/**
 * 充值记录展示用文案（类型 / 金额），不直接展示接口返回的技术码。
 */
object WmChargeLogDisplay {

    /**
     * A string counts as a code only if it is non-empty and made solely of ASCII letters, digits,
     * underscores or dots. Text containing spaces, '·', '：', 分钟 or 张 stays readable.
     */
    private fun looksLikeInternalCode(s: String): Boolean {
        if (s.isEmpty()) return false
        if (s.contains(' ') || s.contains('·') || s.contains('：')) return false
        if (s.contains("分钟") || s.contains("张")) return false
        return s.matches(Regex("^[A-Za-z0-9_.]+$"))
    }

    /**
     * Lowercasing with the root locale makes key matching case-insensitive. wm_pay and
     * wm_monthly_grant map to null, so typeLabel falls through to the scene.
     */
    private fun mapRemark(remark: String): String? = when (remark.lowercase(Locale.ROOT)) {
        "image_paid" -> "图片去水印消耗"
        "image_free" -> "免费体验·图片去水印"
        "image_ai_paid" -> "图片去水印消耗"
        "image_ai_free" -> "免费体验·图片去水印"
        "image_manual_paid" -> "图片手动消除消耗"
        "image_manual_free" -> "免费体验·手动擦除"
        "video_moving_paid" -> "移除水印字幕消除消耗"
        "video_moving_free" -> "免费体验·移除水印字幕消除"
        "video_subtitle_paid" -> "视频字幕消除消耗"
        "video_subtitle_free" -> "免费体验·视频字幕消除"
        "video_logo_paid" -> "视频标志消除消耗"
        "video_logo_free" -> "免费体验·视频标志消除"
        "video_unified_paid" -> "视频去水印消耗"
        "video_unified_free" -> "免费体验·视频去水印"
        "wm_pay" -> null
        "wm_monthly_grant" -> null
        "member_detail_subtitle" -> "视频字幕消除消耗"
        "member_detail_logo" -> "视频标志消除消耗"
        "member_detail_moving" -> "移除水印字幕消除消耗"
        "member_detail_image" -> "会员明细·图片去水印"
        "member_detail_video_unified" -> "视频去水印消耗"
        else -> {
            if (remark.isEmpty()) null
            else if (looksLikeInternalCode(remark)) null else remark
        }
    }

    private fun mapScene(scene: String): String? = when (scene.uppercase()) {
        "PAY_TOPUP" -> "无印大师-额度充值"
        "FREE_TRIAL_MANUAL" -> "免费体验·手动擦除"
        "FREE_TRIAL_CONSUME" -> "免费体验消耗"
        "CONSUME_VIDEO" -> "视频处理消耗"
        "CONSUME_IMAGE_AI" -> "图片去水印消耗"
        "CONSUME_IMAGE_MANUAL" -> "图片手动消除消耗"
        "MONTHLY_GRANT" -> "周期会员月度额度重置"
        "ROLLBACK" -> "额度回滚"
        "DEVICE_ATTACH" -> "设备归户"
        "ADJUST" -> "人工调整"
        else ->
            if (scene.isEmpty()) null
            else if (looksLikeInternalCode(scene)) null else scene
    }

    /** 金额列：展示接口返回的 [WmChargeLogItem.amountLabel]（去除首尾空白）。 */
    fun amountLabel(item: WmChargeLogItem): String = item.amountLabel?.trim().orEmpty()

    /**
     * 类型列。优先使用接口 `changeTypeLabel`（非技术码时）；否则用 remark/scene 映射。
     */
    fun typeLabel(item: WmChargeLogItem): String {
        val remark = item.remark?.trim().orEmpty()
        val scene = item.scene?.trim().orEmpty()
        val serverLabel = item.changeTypeLabel?.trim().orEmpty()
        if (serverLabel.isNotEmpty() && !looksLikeInternalCode(serverLabel)) {
            return serverLabel
        }
        mapRemark(remark)?.let { return it }
        mapScene(scene)?.let { return it }
        // This is reached only when the server label is code-like and neither remark nor scene
        // gave text. E.g. changeTypeLabel "image_paid" with an empty remark and scene becomes
        // 图片去水印消耗, while an unmapped code is shown raw.
        if (serverLabel.isNotEmpty()) {
            return mapRemark(serverLabel) ?: serverLabel
        }
        return "额度变动"
    }
}
