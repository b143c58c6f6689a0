/*
 * Drives MainActivity under Robolectric against a local ApiServer on a free port. The server's
 * base URL goes into the wm.server system property before each test and is removed after it. The
 * single test takes one activity through three steps: a click on position 2, a new intent carrying
 * a tabName extra, and a back key. After each step it checks c's current item, and after the click
 * it also checks the event the server stored. The click report goes out on a background thread, so
 * awaitEvent pumps the main looper while it polls the server.
 */
package com.gq.sy.ui.main

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: ApiServer
    /**
     * Assigned only inside the test. If no test built it, the lateinit access in stop() throws;
     * runCatching swallows that, so the property is still cleared and the server still stops.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stop() {
        runCatching { controller.pause().stop().destroy() }
        System.clearProperty("wm.server")
        server.stop()
    }

    /** Runs the main looper until the server has stored an event with [text] (the report goes out on IO). */
    private fun awaitEvent(text: String): Boolean {
        // Polls for at most 10 seconds and returns false on timeout instead of throwing. Each
        // round advances the main looper 100 ms, scans the server's stored events for a matching
        // text field, then sleeps 20 ms so background threads can run.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (server.events().any { it.get("text")?.asString == text }) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun tabClickAndTabNameSelectPagesAndBackSendsTheTaskHome() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking position 2 must set c's current item to 2 and make the server record the click
        // text.
        main.binding.b.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, main.binding.c.currentItem)
        assertTrue(awaitEvent("点击记录"))

        // Sending a new intent to the running activity with tabName "mine" must move c to item 3
        // without building a second activity.
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("tabName", "mine"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, main.binding.c.currentItem)

        // Back must be consumed (true) but must not finish the activity; instead a home intent
        // with ACTION_MAIN and CATEGORY_HOME is started.
        assertTrue(main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(main.isFinishing)
        val home = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }
}
