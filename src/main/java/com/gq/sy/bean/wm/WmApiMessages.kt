/*
 * Turns a server error code and raw message into the Chinese text shown to the user, and decides
 * whether that failure should lead the user to a membership upgrade. bizCodeOf extracts the code
 * from a ResponseThrowable; the other two functions take that code plus the raw message.
 * shouldOfferVipUpgrade first matches keywords and then falls back to keywords in userMessage's
 * result, so changing the wording in userMessage also changes when the upgrade prompt appears. No
 * state is kept between calls.
 */
package com.gq.sy.bean.wm

import com.common.frame.bean.ResponseThrowable

/**
 * 接口错误码 → 页面展示文案。
 * 业务失败时请配合 [ResponseThrowable.wmBizCode] 使用。
 */
object WmApiMessages {

    /**
     * Both functions treat these two detail daily-limit codes specially: they never trigger an
     * upgrade prompt, and they bypass keyword mapping in userMessage.
     */
    const val CODE_DETAIL_DAY_COUNT = "WM_DETAIL_DAY_COUNT"

    const val CODE_DETAIL_DAY_DURATION = "WM_DETAIL_DAY_DURATION"

    /** 默认展示文案（既无 msg 也无 code 时使用） */
    private const val DEFAULT_USER_MESSAGE = "操作失败，请稍后重试"

    /**
     * Uses wmBizCode if it is non-blank after trimming; otherwise it uses e.code as a string;
     * returns null only if both are missing.
     */
    fun bizCodeOf(e: ResponseThrowable): String? =
        e.wmBizCode?.trim()?.takeIf { it.isNotEmpty() } ?: e.code?.toString()

    /**
     * 错误是否属于「额度/会员/权限」类，需要引导用户升级会员。
     */
    fun shouldOfferVipUpgrade(code: String?, rawMessage: String?): Boolean {
        val c = code?.trim().orEmpty()
        // This returns before any keyword matching, so these codes stay false even when the
        // message contains "quota".
        if (c == CODE_DETAIL_DAY_COUNT || c == CODE_DETAIL_DAY_DURATION) return false

        val primaryText = rawMessage?.trim().orEmpty()
        val latinLike = primaryText.any { ch ->
            (ch in 'a'..'z') || (ch in 'A'..'Z')
        }
        // 服务端已给出纯中文说明时，额度/时长超限类错误不再额外引导
        if (primaryText.isNotEmpty() && !latinLike) {
            // This applies only when the message is non-empty and has no ASCII letters; the match
            // is by substring, so longer codes that contain these names also return false.
            if (c.contains("WM_QUOTA_EXCEEDED") || c.contains("WM_DURATION_EXCEEDED")) {
                return false
            }
        }

        val joined = "${code ?: ""} ${rawMessage ?: ""}".lowercase()
        // If both inputs are null, joined is a single space, which is blank, so the result is
        // false.
        if (joined.isBlank()) return false
        // Any substring hit returns true; e.g. code "WM_QUOTA_EXCEEDED" with an empty message
        // gives "wm_quota_exceeded ", which matches "quota".
        if (
            joined.contains("image_count_insufficient") ||
            joined.contains("duration_exceeds") ||
            joined.contains("quota_denied") ||
            joined.contains("wm_quota_denied") ||
            joined.contains("wm_quota_exceeded") ||
            joined.contains("logo_minutes") ||
            joined.contains("subtitle_minutes") ||
            joined.contains("no_permission") ||
            joined.contains("free_trial") ||
            joined.contains("insufficient") ||
            joined.contains("forbidden") ||
            joined.contains("quota") ||
            joined.contains("trial")
        ) {
            return true
        }
        // Example: code "401" with no message matches no keyword above; userMessage returns the
        // no-permission text, which contains "升级会员", so the result is true.
        val msg = userMessage(code, rawMessage)
        return msg.contains("会员中心") ||
            msg.contains("升级会员") ||
            msg.contains("开通") ||
            msg.contains("充值") ||
            msg.contains("购买") ||
            msg.contains("无权限") ||
            msg.contains("权限不足")
    }

    /**
     * The branches are checked in order and the first match wins.
     */
    fun userMessage(code: String?, rawMessage: String?): String {
        val msg = rawMessage?.trim().orEmpty()
        val c = code?.trim().orEmpty()
        // 去水印等接口偶发整句中文说明放在 msg 字段，仅给 code 会导致用户只看到「操作失败」
        if (msg.isNotBlank() && msg.none { ch -> (ch in 'a'..'z') || (ch in 'A'..'Z') }) {
            return msg
        }
        // This must come before the DURATION check, because CODE_DETAIL_DAY_DURATION contains
        // "DURATION" and would otherwise get the duration-exceeded text.
        if (c == CODE_DETAIL_DAY_COUNT || c == CODE_DETAIL_DAY_DURATION) {
            return msg.takeIf { it.isNotBlank() }
                ?: c.takeIf { it.isNotBlank() }?.let { "操作失败（$it）" }
                ?: DEFAULT_USER_MESSAGE
        }
        if (
            msg.contains("duration_exceeds", ignoreCase = true) ||
            c.contains("DURATION", ignoreCase = true)
        ) {
            return "视频时长超出免费体验限制，请升级会员或购买时长包"
        }
        if (msg.contains("image_count_insufficient", ignoreCase = true)) {
            return "图片处理次数不足，请前往会员中心购买"
        }
        if (msg.contains("quota_denied", ignoreCase = true) || c == "WM_QUOTA_EXCEEDED") {
            return "额度不足，请前往会员中心"
        }
        if (msg.contains("logo_minutes", ignoreCase = true)) {
            return "标志消除剩余时长不足，请前往会员中心充值"
        }
        if (msg.contains("subtitle_minutes", ignoreCase = true)) {
            return "字幕消除剩余时长不足，请前往会员中心充值"
        }
        if (msg.contains("wm_quota_denied", ignoreCase = true)) {
            return "额度不足，请前往会员中心"
        }
        // The code is matched by substring, so any code containing "401" lands here.
        if (msg.contains("NO_PERMISSION", ignoreCase = true) || c.contains("401", ignoreCase = true)) {
            return "无权限使用该功能，请升级会员"
        }
        if (
            msg.contains("udid_mismatch", ignoreCase = true) ||
            msg.contains("user_mismatch", ignoreCase = true)
        ) {
            return "登录状态异常，请重新登录后再试"
        }
        if (msg.contains("missing_header_u_udid", ignoreCase = true)) {
            return "设备标识缺失，请重启应用"
        }
        if (msg.contains("wm_pic_x_api_key", ignoreCase = true)) {
            return "图片服务未配置，请稍后再试或联系客服"
        }
        if (msg.contains("invalid_process_type", ignoreCase = true)) {
            return "处理方式无效"
        }
        if (
            c == "GHOSTCUT_NOT_CONFIGURED" ||
            msg.contains("GHOSTCUT_NOT_CONFIGURED", ignoreCase = true)
        ) {
            return "视频处理服务未配置，请稍后再试或联系客服"
        }
        if (msg.contains("input_oss_url_mismatch", ignoreCase = true)) {
            return "素材与任务地址不一致，请重新上传"
        }
        if (msg.contains("source_not_found", ignoreCase = true)) {
            return "素材不存在或已删除"
        }
        if (
            c == "WM_TASK_IN_PROGRESS" ||
            msg.contains("正在处理中") ||
            msg.contains("重复提交")
        ) {
            return "该视频正在处理中，请稍后在记录中查看，无需重复提交"
        }
        // The final fallback chain: e.g. code "E1" with an empty message gives "操作失败（E1）"; with
        // neither, it returns DEFAULT_USER_MESSAGE.
        return msg.takeIf { it.isNotBlank() }
            ?: c.takeIf { it.isNotBlank() }?.let { "操作失败（$it）" }
            ?: DEFAULT_USER_MESSAGE
    }
}
