/*
 * Checks which strings count as a video link: only a trimmed http or https address on its own
 * passes.
 */
package com.gq.sy.bean.wm

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WmVideoLinkValidatorTest {
    @Test
    fun acceptsHttpLinksAndRefusesTheRest() {
        assertTrue(WmVideoLinkValidator.isValidVideoLink("  https://v.example.com/abc123  "))
        assertFalse(WmVideoLinkValidator.isValidVideoLink("http://a.b"))
        assertFalse(WmVideoLinkValidator.isValidVideoLink("ftp://v.example.com/abc123"))
        assertFalse(WmVideoLinkValidator.isValidVideoLink("复制这段文字 https://v.example.com/x"))
    }
}
