/*
 * Drives FeedbackActivity against an ApiServer on a free port. An empty submission must be refused
 * with a toast and nothing sent. Typed text must then reach the server's feedback list and close
 * the screen.
 */
package com.gq.sy.ui.feedback

import android.os.Looper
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
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    @Test
    fun emptyFeedbackIsRefusedAndTextIsSent() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.rightButton.performClick()
        // Idling the main looper lets the click's toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // The refused tap must not record anything on the server.
        assertTrue(server.feedback().isEmpty())

        Thread.sleep(600) // the send button ignores a second tap within 500 ms
        activity.binding.etContent.setText("保存的视频有时没有声音")
        activity.rightButton.performClick()
        // Waits up to 10 seconds (10_000_000_000 ns) of real time, idling the looper 50 ms per
        // round while the server answers on another thread, and stops early once the activity
        // finishes.
        val end = System.nanoTime() + 10_000_000_000
        while (!activity.isFinishing && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Exactly one entry, equal to the typed text, must have been received.
        assertEquals(listOf("保存的视频有时没有声音"), server.feedback())
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
