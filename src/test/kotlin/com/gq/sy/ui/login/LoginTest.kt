/*
 * Tests phone login against an ApiServer, with every test starting logged out. One test hosts
 * MineFragment in a bare FragmentActivity and follows its login button into LoginActivity. It
 * submits a phone number with the agreement checked, then checks the header after the host
 * resumes. The other test submits an empty phone and expects a toast and no login.
 */
package com.gq.sy.ui.login

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gq.sy.constant.isLogin
import com.gq.sy.constant.logout
import com.gq.sy.ui.mine.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class LoginTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
        // logout() clears any login left by earlier tests, so the header starts at the
        // not-logged-in text.
        logout()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    /**
     * Polls with a 10-second real-time limit, idling the looper 50 ms per round; on timeout it
     * returns silently, so the assertions after it report the failure.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun loginWithAPhoneThenMineHeaderShowsTheUser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val mine = MineFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未登录", mine.binding.tvUserName.text.toString())

        mine.binding.loginButton.performClick()
        // The login intent is taken from the host's started activities and used to build
        // LoginActivity, since Robolectric records started activities without launching them.
        val intent = shadowOf(host.get()).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // 100 ms of looper time runs the login screen's posted startup work before input is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        login.binding.phoneInput.setText("13800001234")
        login.binding.agreementCheckBox.isChecked = true
        login.rightButton.performClick()
        waitUntil { login.isFinishing }

        // The header is checked only after the host is paused and resumed, which moves the
        // fragment back through resume.
        host.pause().resume()
        waitUntil { mine.binding.tvUserName.text.toString() != "未登录" }
        // 13800001234 must be shown with its middle four digits masked, keeping the first three
        // and last four: 138****1234.
        assertEquals("138****1234", mine.binding.tvUserName.text.toString())
        assertEquals(View.GONE, mine.binding.loginLayout.visibility)
        assertEquals(View.VISIBLE, mine.binding.loginInfoLayout.visibility)
    }

    @Test
    fun anEmptyPhoneIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The agreement box is checked, so the empty phone is the only reason the click can be
        // refused.
        login.binding.agreementCheckBox.isChecked = true
        login.rightButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertFalse(isLogin())
    }
}
