/*
 * Robolectric tests call WebActivity's webClient callbacks directly instead of loading real pages,
 * after goOnline makes the shadow ConnectivityManager report internet access. The first test
 * checks that reaching the pay-finish page closes the web page and starts a deep link, which
 * MainActivity turns into a selected tab. The second checks that after a load error the error
 * layout stays shown and the WebView hidden once the page reports finished.
 */
package com.gq.sy.ui.web

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.gq.sy.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * Attaches the internet capability to the network the shadow reports as active, so
     * connectivity checks made through ConnectivityManager see the device online.
     */
    private fun goOnline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    @Test
    fun payReturnUrlClosesThePageAndSelectsMine() {
        goOnline()
        val start = Intent().putExtra("url", "http://127.0.0.1/cashier").putExtra("title", WebActivity.TITLE_WM_PAY_ALI)
        val web = Robolectric.buildActivity(WebActivity::class.java, start).setup().get()
        // The return URL is recognised in onPageFinished, so this one call stands in for the
        // cashier redirecting there.
        web.webClient.onPageFinished(web.binding.webView, "http://127.0.0.1/dkqsy/dist/wmPayFinishwyds.html")
        assertTrue(web.isFinishing)

        val back = shadowOf(web).nextStartedActivity
        assertEquals("wyds://wm/payDone", back.dataString)
        val main = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // currentItem 3 is the fourth page of the main pager, the one the payDone link is expected
        // to select.
        assertEquals(3, main.binding.c.currentItem)
    }

    @Test
    @Suppress("DEPRECATION")
    fun aPageThatFailsToLoadKeepsTheErrorPageWhenItFinishes() {
        goOnline()
        val url = "http://no-such-host.invalid/"
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra("url", url).putExtra("title", "帮助")).setup().get()
        // The callbacks come in the order a failed load produces them; -2 is the WebViewClient
        // host-lookup error code.
        web.webClient.onPageStarted(web.binding.webView, url, null)
        web.webClient.onReceivedError(web.binding.webView, -2, "net::ERR_NAME_NOT_RESOLVED", url)
        // The finish that follows an error must not bring the WebView back over the error layout.
        web.webClient.onPageFinished(web.binding.webView, url)
        assertEquals(View.VISIBLE, web.binding.errorLayout.visibility)
        assertEquals(View.GONE, web.binding.webView.visibility)
    }
}
