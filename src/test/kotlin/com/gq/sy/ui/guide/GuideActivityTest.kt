/*
 * Taps the guide's next button through its pages and checks that only the last tap starts
 * MainActivity and finishes the guide.
 */
package com.gq.sy.ui.guide

import android.os.Looper
import com.gq.sy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun nextWalksTheFourPagesThenOpensMain() {
        val controller = Robolectric.buildActivity(GuideActivity::class.java).setup()
        val guide = controller.get()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // For pages 0, 1 and 2, the pager must be on that page before the tap, and the tap must
        // start no activity.
        repeat(3) { page ->
            assertEquals(page, guide.viewPager.currentItem)
            guide.binding.btnNext.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(started.nextStartedActivity)
        }
        assertFalse(guide.isFinishing)

        // The fourth tap, made on page 3, must open MainActivity and finish the guide; the
        // controller is then taken down to destroyed.
        guide.binding.btnNext.performClick()
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity?.component?.className)
        assertTrue(guide.isFinishing)
        controller.pause().stop().destroy()
    }
}
