/*
 * Checks the Mine tab fragment, hosted in a plain FragmentActivity, for a guest and for a user
 * signed in through LoginViewModel. Every test starts from logout() and a fresh ApiServer on a
 * free port. The signed-in state is reached by the same login call the login screen makes, then
 * waited for with waitUntil, which pumps the main looper because network replies arrive on other
 * threads. Paid status and charge logs are produced on the server side (markPaid, or an upload
 * plus a task) before the screen is asked to refresh or to open its dialog.
 */
package com.gq.sy.ui.mine

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gq.sy.constant.isLogin
import com.gq.sy.constant.logout
import com.gq.sy.constant.userId
import com.gq.sy.http.NetManager
import com.gq.sy.ui.login.LoginViewModel
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowAlertDialog
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
        // Runs before every test so that a login left over from an earlier test cannot leak in;
        // the guest test depends on this.
        logout()
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    private fun waitUntil(done: () -> Boolean) {
        // Never fails on timeout: after 10 seconds (10_000_000_000 ns) it simply returns, and the
        // assertion that follows reports the failure. Each round idles the looper for 50 ms and
        // sleeps 20 ms.
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Shows the Mine tab in a plain host activity. */
    private fun shownMine(): MineFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its binding is usable as soon as this
        // returns.
        return MineFragment().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    /** Logs in through the login view model (as the login screen does) and shows the Mine tab. */
    private fun loggedInMine(): MineFragment {
        val login = LoginViewModel()
        login.phone.set("13900005678")
        login.login()
        waitUntil { isLogin() }
        val mine = shownMine()
        // The masked name appears only after the profile reply, so waiting for it proves the
        // screen loaded the logged-in user; for example, 13900005678 is shown as 139****5678.
        waitUntil { mine.binding.tvUserName.text.toString() == "139****5678" }
        return mine
    }

    @Test
    fun aGuestSeesLoginAndEveryRowButNoLogoutOrCancel() {
        val mine = shownMine()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = mine.binding.recyclerView
        // A guest must see five rows. Each row must have a positive height and must start at or
        // below the bottom of the row above it, so no rows overlap.
        assertEquals(5, rows.childCount)
        for (i in 0 until rows.childCount) {
            assertTrue(rows.getChildAt(i).height > 0)
            if (i > 0) assertTrue(rows.getChildAt(i).top >= rows.getChildAt(i - 1).bottom)
        }
        assertTrue(mine.binding.loginButton.isShown)
        assertFalse(mine.binding.logoutButton.isShown)
        assertFalse(mine.binding.cancelAccountButton.isShown)
    }

    @Test
    fun aSignedInPaidUserSeesLogoutCancelAndTheTwoDatesApart() {
        val mine = loggedInMine()
        // The account is marked paid on the server after the screen has loaded, so myInfo() is
        // called again to fetch the new state.
        server.markPaid(userId, 60.0, 100)
        mine.viewModel.myInfo()
        waitUntil { mine.binding.tvVipCardBody.text.contains("重置额度") }
        val body = mine.binding.tvVipCardBody.text.toString()
        // The regex matches a date whose first digit follows straight on from another digit before
        // the label, as when one date's day runs into the next date's year. It must not match, so
        // the two dates in the body are kept apart; the body text serves as the failure message.
        assertFalse(body, Regex("\\d\\d{4}-\\d{2}-\\d{2} 重置额度").containsMatchIn(body))
        assertFalse(mine.binding.loginButton.isShown)
        assertTrue(mine.binding.logoutButton.isShown)
        assertTrue(mine.binding.cancelAccountButton.isShown)
    }

    @Test
    fun logoutReturnsToGuest() {
        val mine = loggedInMine()
        mine.binding.logoutButton.performClick()
        // Logout asks for confirmation, and the positive button of the latest alert dialog gives
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(isLogin())
        assertEquals("未登录", mine.binding.tvUserName.text.toString())
        assertEquals(View.VISIBLE, mine.binding.loginLayout.visibility)
    }

    @Test
    fun usageDetailListsTheChargesTheServerLogged() {
        val mine = loggedInMine()
        runBlocking {
            // One 1000-byte upload followed by one logo-erase task leaves exactly one charge for
            // the server to log, and the dialog's list must show it as one item.
            val data = NetManager.wmUploadVideoWithProgress(
                java.io.File(mine.requireContext().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1000) { 7 }) },
                null, 30, null, { _, _ -> }, {},
            )
            NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", data.publicUrl!!, 30, data.id!!, null, null, null)
        }
        mine.binding.usageDetail.performClick()
        // The click adds the dialog through the child fragment manager; executing pending
        // transactions makes it findable by its tag immediately.
        mine.childFragmentManager.executePendingTransactions()
        val dialog = mine.childFragmentManager.findFragmentByTag("MineUsageDetailDialog") as MineUsageDetailDialog
        waitUntil { dialog.binding.rvUsageDetail.visibility == View.VISIBLE }
        assertEquals(1, dialog.binding.rvUsageDetail.adapter!!.itemCount)
        assertEquals(View.GONE, dialog.binding.tvUsageDetailEmpty.visibility)
    }
}
