/*
 * Tests the records tab and the record detail screen against a local ApiServer whose tasks finish
 * after 100 ms. Server records come from uploading a small file and running a logo-erase task to
 * completion; local records are inserted through ParseManager. The UI mode is set on the server
 * and pulled again before the screens open: v2 shows server records, and legacy shows the local
 * list and three-tab link details. waitUntil pumps the main looper while waiting and fails with a
 * named reason after 15 seconds. The last test also serves an HTML page from a JDK HttpServer for
 * a record's link to point at.
 */
package com.gq.sy.ui.record

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.frame.widget.CommonTipsDialog
import com.gq.sy.R
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.db.ParseManager
import com.gq.sy.http.NetManager
import com.gq.sy.startup.pullStartUpWithRetries
import com.gq.sy.ui.home.VideoFragment
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordScreensTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        // Keeps the task short, so the status polling in processedRecord ends after a few rounds.
        server.taskMillis = 100
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Sets the mode on the server, then blocks until the startup pull completes, so screens opened
     * afterwards are built under that mode.
     */
    private fun useUiMode(mode: String) = runBlocking {
        server.uiMode = mode
        pullStartUpWithRetries(false)
    }

    private fun upload(): WmSourceUploadData = runBlocking {
        // Each call overwrites the same 2000-byte cache file before uploading it.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2000) { 3 }) }
        NetManager.wmUploadVideoWithProgress(file, null, 30, null, { _, _ -> }, {}).also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A finished logo-erase record of the (unpaid) guest: the server bills it as a free trial. */
    private fun processedRecord(): WmSourceUploadData = upload().also { data ->
        runBlocking {
            // Creates a task for the uploaded file and polls every 50 ms until its status leaves
            // PROCESSING. No one has logged in, so the record belongs to the guest.
            val taskNo = NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", data.publicUrl!!, 30, data.id!!, null)!!
                .resolvedTaskNo()!!
            while (NetManager.wmGetTaskSuspend(taskNo)!!.status == "PROCESSING") delay(50)
        }
    }

    private fun recordsTab(): Pair<FragmentActivity, RecyclerView> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RecordFragment()).commitNow()
        return host to host.findViewById(R.id.recyclerView)
    }

    private fun rows(list: RecyclerView) = list.adapter!!.itemCount

    private fun openDetail(intent: Intent): RecordActivity {
        val detail = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        waitUntil("the detail's pager") { detail.binding.viewPager.adapter != null }
        return detail
    }

    @Test
    fun serverRecordsAppearAndOpenTheirDetail() {
        val data = processedRecord()
        useUiMode("v2")
        val (host, list) = recordsTab()
        waitUntil("the server record in the list") { rows(list) == 1 }
        // Measures and lays out the list by hand at 1080x1920, so a view holder exists at position
        // 0 to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitUntil("the detail to be started") { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("wm_${data.id}", intent.getParcelableExtra<ParseBean>("data")!!.id)
        val detail = openDetail(intent)
        assertEquals(View.VISIBLE, detail.binding.llWmRecordTopActions.visibility)
        assertEquals("保存视频", detail.binding.tvRecordSaveTop.text.toString())
        // A server record must show the top actions with the save text and a pager holding a
        // single page.
        assertEquals(1, detail.binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun freeTrialRecordSaveIsRefused() {
        val data = processedRecord()
        useUiMode("v2")
        // The server's only record must be billed as FREE_TRIAL; the checks below rely on that.
        val record = runBlocking { NetManager.wmSourceListSuspend()!!.items!!.single() }
        assertEquals("FREE_TRIAL", record.processBilling)
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordActivity::class.java)
            .putExtra("data", ParseBean("wm_${data.id}", null, null, null, null, data.publicUrl!!, 1L))
        val detail = openDetail(intent)
        // The detail window must set FLAG_SECURE for this free-trial record.
        assertTrue(detail.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        detail.binding.tvRecordSaveTop.performClick()
        waitUntil("the free-trial dialog") { detail.supportFragmentManager.fragments.any { it is CommonTipsDialog } }
        // Saving must show a CommonTipsDialog instead of starting another screen.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun clearEmptiesTheLocalList() {
        useUiMode("legacy")
        runBlocking {
            // Two local records with distinct ids and times; the list must show both before it is
            // cleared.
            ParseManager.insert(ParseBean("c1", null, null, null, "一", "https://share.example/1", 1L))
            ParseManager.insert(ParseBean("c2", null, null, null, "二", "https://share.example/2", 2L))
        }
        val (host, list) = recordsTab()
        waitUntil("the local records") { rows(list) >= 2 }
        host.findViewById<View>(R.id.tvClear).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("an empty list") { rows(list) == 0 }
        // Clearing must empty the database too, not just the adapter.
        assertEquals(0, runBlocking { ParseManager.getAllData() }.size)
    }

    @Test
    fun linkRecordOpensItsThreeTabs() {
        // The upload's public URL serves as the link of a local record whose id has no wm_ prefix.
        val link = upload().publicUrl!!
        useUiMode("legacy")
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordActivity::class.java)
            .putExtra("data", ParseBean("local1", null, null, null, "标题", link, 1L))
        val detail = openDetail(intent)
        // A link record must get three pages, with the tab layout shown and no top actions.
        assertEquals(3, detail.binding.viewPager.adapter!!.itemCount)
        assertEquals(View.GONE, detail.binding.llWmRecordTopActions.visibility)
        assertEquals(View.VISIBLE, detail.binding.tabLayout.visibility)
    }

    @Test
    fun backFromARecordOpenedOnItsPictureTab() {
        useUiMode("legacy")
        // Bound to loopback on a free port; every path returns the same HTML page containing one
        // video and one image.
        val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val body = "<html><video src=\"/v.mp4\"></video><img src=\"/p.jpg\"></html>".toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val link = "http://127.0.0.1:${site.address.port}/share"
            val intent = Intent(RuntimeEnvironment.getApplication(), RecordActivity::class.java)
                .putExtra("data", ParseBean("local2", null, null, null, null, link, 1L))
            val controller = Robolectric.buildActivity(RecordActivity::class.java, intent).setup()
            val detail = controller.get()
            waitUntil("the detail's pager") { detail.binding.viewPager.adapter != null }
            // The detail must open on page 1 rather than page 0.
            assertEquals(1, detail.binding.viewPager.currentItem)
            val video = detail.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
            waitUntil("the video to play") { video.binding.videoPlayer.currentState == 2 }
            // Gives playback a second of looper time before back is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            detail.onBackPressedDispatcher.onBackPressed()
            // Back must finish the screen immediately. The screen is then destroyed, and the
            // looper is idled two more seconds so work queued by the teardown runs before the site
            // stops.
            assertTrue(detail.isFinishing)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        } finally {
            // Stops the site even if an assertion above failed.
            site.stop(0)
        }
    }
}
