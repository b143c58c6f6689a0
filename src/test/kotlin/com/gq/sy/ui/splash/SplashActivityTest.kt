/*
 * Covers the splash screen's consent dialog, the screen it starts next, and when a return to the
 * app shows SplashAdActivity. Activities opened through launch() are kept in started and destroyed
 * after each test. Next starts are read from the application's shadow, and nextStarted pumps the
 * main looper for up to 10 seconds because the startup pull runs on other threads. The first test
 * depends on order: agreeing sets isShowAgreement, so the second splash in the same test skips the
 * dialog and goes to MainActivity.
 */
package com.gq.sy.ui.splash

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gq.sy.MyApp
import com.gq.sy.R
import com.gq.sy.constant.isShowAgreement
import com.gq.sy.ui.guide.GuideActivity
import com.gq.sy.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private lateinit var server: ApiServer
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stop() {
        // Each teardown is wrapped, so one failing screen does not stop the rest, the property
        // cleanup or the server.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        System.clearProperty("wm.server")
        server.stop()
    }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()

    /** Runs the main looper until the app starts another activity (the startup pull runs on other threads). */
    private fun nextStarted(): Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Reading from the application's shadow sees starts from any activity, and each read
            // consumes one start.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun consent(activity: SplashActivity): DialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        // The consent dialog is looked up by the tag "agree"; null means it was never shown.
        return activity.supportFragmentManager.findFragmentByTag("agree") as DialogFragment?
    }

    @Test
    fun agreeingReachesTheGuideAndTheSecondStartReachesMainWithFourTabs() {
        val splash = launch(SplashActivity::class.java)
        val dialog = consent(splash)!!
        assertTrue(dialog.dialog!!.isShowing)

        // Confirming must set the agreement flag at once, start GuideActivity and finish the
        // splash.
        dialog.dialog!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(isShowAgreement)
        assertEquals(GuideActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(splash.isFinishing)

        val again = launch(SplashActivity::class.java)
        // With agreement already stored, the second start must show no dialog.
        assertNull(consent(again))
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val shell = launch(MainActivity::class.java, main)
        shadowOf(Looper.getMainLooper()).idle()
        // The navigation entries must be these four, in this order, and c's adapter must hold four
        // items.
        assertEquals(listOf("视频去水印", "图片去水印", "记录", "我的"), shell.navigationAdapter.data.map { it.text })
        assertEquals(4, shell.binding.c.adapter!!.itemCount)
    }

    @Test
    fun disagreeingFinishes() {
        val splash = launch(SplashActivity::class.java)
        // Cancelling must finish the splash without storing agreement or starting any activity.
        consent(splash)!!.dialog!!.findViewById<TextView>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertFalse(isShowAgreement)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun comingBackFromTheBackgroundShowsTheSplashAdPageButTheFirstStartAndARotationDoNot() {
        // Marks a cold start with agreement already given; the first screen built after this must
        // not start the ad page.
        MyApp.isColdStart = true
        isShowAgreement = true
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(GuideActivity::class.java).also { started += it }.setup()
        assertNull(app.nextStartedActivity)

        // Turning the phone recreates the screen; the app never left the foreground.
        screen.configurationChange(Configuration(screen.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        assertNull(app.nextStartedActivity)

        // A full pause, stop, restart, start and resume cycle counts as returning from the
        // background and must start SplashAdActivity.
        screen.pause().stop().restart().start().resume()
        val ad = app.nextStartedActivity!!
        assertEquals(SplashAdActivity::class.java.name, ad.component?.className)
        val page = launch(SplashAdActivity::class.java, ad)
        shadowOf(Looper.getMainLooper()).idle()
        // The ad page must finish itself once the looper is idle.
        assertTrue(page.isFinishing)
    }
}
