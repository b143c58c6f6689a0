/*
 * Accepts a trimmed http or https URL without whitespace.
 */
package com.gq.sy.bean.wm

/** 用户大片视频链接串：HTTP(S) 绝对地址（不校验平台白名单）。 */
object WmVideoLinkValidator {
    private val URL_PATTERN = Regex(
        pattern = "^https?://[^\\s/$.?#][^\\s]*$",
        option = RegexOption.IGNORE_CASE,
    )

    fun isValidVideoLink(raw: String): Boolean {
        val s = raw.trim()
        if (s.length < 12) return false
        return URL_PATTERN.matches(s)
    }
}
