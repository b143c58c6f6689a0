/*
 * Robolectric tests drive VipActivity against a local ApiServer, created fresh for each test,
 * whose address is handed to the app through the wm.server system property. Each test sets the
 * server's uiMode before startup, so the config that NetManager.startUp returns selects the
 * classic or the v2 layout. Tests then sign in through NetManager and check adapters, dialogs,
 * toasts, started intents and the orders the server recorded. Requests finish on other threads, so
 * idleUntil alternates short real sleeps with draining the main looper. Teardown puts back the
 * cached appInfo and logs out, so global login state does not leak into the next test.
 */
package com.gq.sy.ui.vip

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.common.frame.extension.arrayToBundle
import com.common.frame.utils.Utils
import com.common.frame.widget.CommonTipsDialog
import com.gq.sy.R
import com.gq.sy.adapter.VipAdapter
import com.gq.sy.adapter.wm.WmVipCompareAdapter
import com.gq.sy.adapter.wm.WmVipPeriodPillAdapter
import com.gq.sy.bean.AppInfo
import com.gq.sy.bean.wm.WmVipRetentionContext
import com.gq.sy.constant.appInfo
import com.gq.sy.constant.isLogin
import com.gq.sy.constant.isMember
import com.gq.sy.constant.isShowNewUser
import com.gq.sy.constant.logout
import com.gq.sy.constant.userId
import com.gq.sy.http.NetManager
import com.gq.sy.ui.login.LoginActivity
import com.gq.sy.ui.web.WebActivity
import com.gq.sy.widget.NewUserDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipActivityTest {

    /**
     * A fresh server per test means orders() starts empty, so single() in the payment checks fails
     * if a flow placed more than one order.
     */
    private lateinit var server: ApiServer
    /**
     * appInfo is global; the value present before the test is kept here and restored in
     * stopServer, so a config fetched from this server does not outlive the test.
     */
    private lateinit var cached: AppInfo

    @Before
    fun startServer() {
        // Port 0 lets the server take any free port; baseUrl() then reports the real address.
        server = ApiServer.start(0)
        System.setProperty("wm.server", server.baseUrl())
        cached = appInfo
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
        // logout() runs last so the login flags set by signIn or by the login screen are cleared
        // for the next test.
        appInfo = cached
        logout()
    }

    /** The startup config (its uiMode picks the layout) and a signed-in user, as splash and login leave them. */
    private fun signIn(uiMode: String) = runBlocking {
        server.uiMode = uiMode
        // runBlocking makes startup and login complete before any activity is built, so the page
        // reads a ready config and user id.
        appInfo = NetManager.startUp()
        // login(...) returns a value that is invoked to yield the user record; only its userId is
        // kept.
        userId = NetManager.login("13800000000")().userId
        isLogin = true
    }

    /**
     * Checks done first, so a condition that already holds returns at once; otherwise it sleeps 20
     * ms, drains the main looper and checks again, failing with "timed out" after 10 s of
     * wall-clock time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent from the shadow application's queue, so also
        // captures it on the one call that returns non-null; it would not be seen by a later call.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
        // Cannot be null here: idleUntil only returns once next has been set.
        return next!!
    }

    @Test
    fun classicPageListsTheServersPlansAndAnAlipayAttemptEndsUnpaid() {
        // The legacy mode yields the classic list backed by VipAdapter.
        signIn("legacy")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvVip)
        // Plans load asynchronously, so right after setup the adapter may be missing or empty.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as VipAdapter
        assertEquals(listOf("月度会员", "季度会员", "年度会员", "连续包月"), adapter.data.map { it.name })
        // The server's default is the auto-renew trial plan, offered once to a new user.
        assertTrue(adapter.getItem(adapter.position).apppay)
        assertTrue(activity.supportFragmentManager.fragments.any { it is NewUserDialog })
        // The new-user flag is expected to be cleared as soon as the dialog is shown, so the offer
        // is not made again.
        assertFalse(isShowNewUser)

        // ivSelect is the agreement tick; ticking it first lets tvOpen go straight to payment
        // instead of the agreement tips dialog tested below.
        activity.findViewById<View>(R.id.ivSelect).performClick()
        activity.findViewById<View>(R.id.tvOpen).performClick()

        // The toast marks the end of the payment attempt; the single order must stay UNPAID, no
        // page may be started and the user must not become a member.
        idleUntil { ShadowToast.shownToastCount() > 0 }
        val order = server.orders().single()
        assertEquals("a1", order.get("item").asString)
        assertEquals("UNPAID", order.get("status").asString)
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(isMember())
    }

    @Test
    fun signedOutTrialOfferOpensTheTipsOnTheVipPageAfterLogin() {
        // No signIn here: the config is loaded but nobody is logged in, so accepting the offer has
        // to pass through the login screen.
        Utils.init(RuntimeEnvironment.getApplication()) // as MyApp: the login gate finds the page through ActivityManager
        server.uiMode = "legacy"
        appInfo = runBlocking { NetManager.startUp() }
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup()
        val fragments = { vip.get().supportFragmentManager.fragments }
        // The dialog only appears after the asynchronous plan load, hence the wait.
        idleUntil { fragments().any { it is NewUserDialog } }
        fragments().filterIsInstance<NewUserDialog>().single().requireView().findViewById<View>(R.id.tvButton1).performClick()

        // The login screen covers the VIP page, signs in, closes, and the VIP page comes back.
        val intent = nextStarted()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // These calls follow the order the system uses when one activity covers another: pause the
        // VIP page, create and resume login, then stop the VIP page.
        vip.pause()
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        vip.stop()
        login.get().binding.phoneInput.setText("13800000000")
        login.get().binding.agreementCheckBox.isChecked = true
        login.get().rightButton.performClick()
        // The login page finishes itself once the server has answered the sign-in.
        idleUntil { login.get().isFinishing }
        login.pause()
        // Restarting and resuming the VIP page is expected to carry on the pending offer, which
        // shows up as a CommonTipsDialog.
        vip.restart().resume()

        idleUntil { fragments().any { it is CommonTipsDialog } }
        fragments().filterIsInstance<CommonTipsDialog>().single().requireView().findViewById<View>(R.id.btn_right).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        // Confirming the tips runs one payment attempt; the order it places stays UNPAID.
        assertEquals("UNPAID", server.orders().single().get("status").asString)
        assertFalse(isMember())
    }

    @Test
    fun agreementGateRefusesAnUntickedBox() {
        signIn("legacy")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvVip)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val tick = activity.findViewById<View>(R.id.ivSelect)
        val adapter = list.adapter as VipAdapter
        // The first plan without apppay is chosen so the flow ends in the member page rather than
        // a payment call.
        val plan = adapter.data.first { !it.apppay }
        // The row must already be bound, since findViewHolderForAdapterPosition returns null for
        // rows not laid out.
        list.findViewHolderForAdapterPosition(adapter.data.indexOf(plan))!!.itemView.performClick()

        // With the box unticked, tvOpen shows the agreement tips dialog instead of paying.
        activity.findViewById<View>(R.id.tvOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tips = activity.supportFragmentManager.fragments.filterIsInstance<CommonTipsDialog>().single()
        // btn_left declines: the box stays unticked and nothing is started.
        tips.requireView().findViewById<View>(R.id.btn_left).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tick.isSelected)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // 继续 ticks the box and opens the member page of the selected plan.
        Thread.sleep(600) // tvOpen ignores a second tap within 500 ms
        activity.findViewById<View>(R.id.tvOpen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CommonTipsDialog>().single()
            .requireView().findViewById<View>(R.id.btn_right).performClick()
        assertTrue(tick.isSelected)
        // For a non-apppay plan the started page's url extra is the configured memberlock prefix
        // followed by the plan id and a fixed type parameter.
        assertEquals(appInfo.dataDictionary.memberlock + plan.id + "&type=wxpay", nextStarted().getStringExtra("url"))
    }

    @Test
    fun v2StorefrontShowsItsTiersAndTheCashierOpens() {
        // The v2 mode swaps the classic list for tier and period controls.
        signIn("v2")
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val plans = activity.findViewById<RecyclerView>(R.id.rvVip)
        idleUntil { (plans.adapter?.itemCount ?: 0) > 0 }
        // In v2 the same rvVip holds period pills rather than VipAdapter rows.
        val pills = plans.adapter as WmVipPeriodPillAdapter
        assertEquals(listOf("MONTH", "HALF_YEAR", "YEAR"), pills.items.map { it.paymentCycle })
        assertTrue(pills.items.all { it.tier == "PRO" })
        // No GhostCut here: the compare table drops the unified video row.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvCompareRows).adapter!!.itemCount)

        // tvTierFlagship switches every pill to the MAX tier and turns off the PRO column
        // highlight in the compare table.
        activity.findViewById<View>(R.id.tvTierFlagship).performClick()
        assertTrue(pills.items.all { it.tier == "MAX" })
        assertFalse((activity.findViewById<RecyclerView>(R.id.rvCompareRows).adapter as WmVipCompareAdapter).highlightProColumn)

        activity.findViewById<View>(R.id.ivSelect).performClick()
        activity.findViewById<View>(R.id.tvOpen).performClick()
        // Unlike the classic flow, paying here opens a WebActivity cashier whose url points at the
        // test server.
        val cashier = nextStarted()
        assertEquals(WebActivity::class.java.name, cashier.component!!.className)
        assertEquals(WebActivity.TITLE_WM_PAY_ALI, cashier.getStringExtra("title"))
        val order = server.orders().single()
        // The order is placed for the first pill, the one selected by default, at its sale price
        // in fen.
        assertEquals(pills.items[0].catalogId.toString(), order.get("item").asString)
        assertEquals(pills.items[0].salePriceFen, order.get("amountFen").asInt)
        assertTrue(cashier.getStringExtra("url")!!.startsWith(server.baseUrl()))
        assertEquals("UNPAID", order.get("status").asString)
    }

    @Test
    fun backOnAV2PageWithAQuoteShowsTheRetentionOffer() {
        signIn("v2")
        // As WmVipNavigator opens the page after a refused 150 s logo job.
        val intent = Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java)
            .putExtras(arrayToBundle(WmVipRetentionContext.forVideo("VIDEO_LOGO_ERASE", 150)!!.toIntentExtras()))
        // The retention context is converted by arrayToBundle into the extras the page would
        // receive when opened for a refused job.
        val activity = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()

        // With a quote present, back does not finish the page; it shows an AlertDialog offer,
        // which appears asynchronously and is therefore awaited.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(activity.isFinishing)
        // For the 150 s job the message is expected to quote 3 minutes, the same 3 that becomes
        // the order quantity below.
        assertTrue(offer.findViewById<TextView>(android.R.id.message)!!.text.contains("3分钟"))

        // The positive button buys the quoted amount: quantity 3 for 192 fen, that is 64 fen per
        // unit.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        nextStarted()
        val order = server.orders().single()
        assertEquals(3, order.get("quantity").asInt)
        assertEquals(192, order.get("amountFen").asInt)
    }
}
