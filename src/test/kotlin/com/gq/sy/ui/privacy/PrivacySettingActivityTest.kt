/*
 * Checks that the second row of the privacy settings list toggles personalised recommendations.
 * Turning them off goes through a confirming dialog, sets isCloseIndividuation, turns canShowAd
 * false and changes the row label; a plain click turns them back on.
 */
package com.gq.sy.ui.privacy

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import com.gq.sy.R
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.canShowAd
import com.gq.sy.constant.isCloseIndividuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacySettingActivityTest {

    @Test
    fun personalisationSwitchFlipsAndStopsAds() {
        // Forces showad on and resets the switch first, so canShowAd starts true and any drop can
        // only come from the switch.
        appInfo = appInfo.copy(dataDictionary = appInfo.dataDictionary.copy(showad = true))
        isCloseIndividuation = false
        val activity = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // Reads the row afresh on every call, because the label is rebound after each toggle.
        fun label() = list.getChildAt(1).findViewById<TextView>(R.id.tvContent).text.toString()
        assertTrue(canShowAd)

        list.getChildAt(1).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(isCloseIndividuation)
        assertFalse(canShowAd)
        assertEquals("个性化推荐已关闭，点击可打开", label())

        // Turning recommendations back on needs no dialog: a single click restores the flag and
        // the original label.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(isCloseIndividuation)
        assertEquals("关闭个性化推荐", label())
    }
}
