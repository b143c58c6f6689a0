/*
 * Exercises NetManager's network calls end to end against an in-process ApiServer on a free port,
 * which is started before each test and stopped after it. Each test writes its bytes to the app
 * cache and uploads them with progress and waiting callbacks. It then creates tasks from the
 * returned public URL and id, and polls task status every 50 ms while it reads PROCESSING. Served
 * files and pages are fetched back over HttpURLConnection, so their bytes and HTML can be compared
 * directly.
 */
package com.gq.sy.http

import android.app.Application
import android.os.Looper
import com.common.frame.bean.ResponseThrowable
import com.gq.sy.bean.wm.WmSourceUploadData
import com.gq.sy.constant.userId
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ApiServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetManagerTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so the address is always read back through
        // baseUrl() rather than fixed.
        server = ApiServer.start(0)
        server.taskMillis = 100
        // The app's requests are pointed at this address; the property is cleared in stopServer so
        // no later test inherits a stopped server's address.
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    private fun videoFile(bytes: ByteArray) =
        File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(bytes) }

    private suspend fun upload(bytes: ByteArray, progress: (Long, Long) -> Unit = { _, _ -> }, waiting: () -> Unit = {}) =
        NetManager.wmUploadVideoWithProgress(videoFile(bytes), null, 30, null, progress, waiting)

    /**
     * The !! on publicUrl and id fails the test at once with a NullPointerException if the upload
     * response lacks either.
     */
    private suspend fun createTask(data: WmSourceUploadData) =
        NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", data.publicUrl!!, 30, data.id!!, null)

    /** The HTML text of a page the server hands out. */
    private fun page(url: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        // Status and content type are checked before the body is read, so a wrong page fails with
        // a clear assertion instead of an IO error.
        assertEquals(200, responseCode)
        assertEquals("text/html; charset=utf-8", contentType)
        inputStream.readBytes().toString(Charsets.UTF_8)
    }

    @Test
    fun handedOutAgreementAndCashierPagesAreServed() = runBlocking {
        // The agreement URL comes from the startup dictionary, so this checks that the server
        // serves the page it hands out.
        assertTrue(page(NetManager.startUp().dataDictionary.userAgree).contains("<title>用户协议</title>"))
        // userId is stored before wmH5Pay is called, so the order is placed after login.
        userId = NetManager.login("13800000000")().userId
        val order = NetManager.wmH5Pay(101, null, "ALI", false, null)()
        val cashier = page(order.get("cashierUrl").asString)
        // Each expected text is also the assertion message, so a failure names the missing piece.
        for (text in listOf(order.get("orderNo").asString, "专业版月卡", "¥29", "支付宝", "未支付", "wyds://wm/payDone")) {
            assertTrue(text, cashier.contains(text))
        }
    }

    @Test
    fun uploadedVideoIsProcessedByATaskThatEndsWithItsResult() = runBlocking {
        val bytes = ByteArray(300_000) { (it % 251).toByte() }
        val progress = mutableListOf<Pair<Long, Long>>()
        var waitingOnMain = false
        // The progress callback asserts it runs on the main looper, and the waiting callback
        // records whether it did.
        val data = upload(bytes, { sent, total ->
            assertEquals(Looper.getMainLooper(), Looper.myLooper())
            progress += sent to total
        }, { waitingOnMain = Looper.myLooper() == Looper.getMainLooper() })
        // The main looper is idled first so queued callbacks have run before the last progress
        // entry and waitingOnMain are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The final report must have sent equal to total, both 300000 here, meaning the whole file
        // went out.
        assertEquals(bytes.size.toLong() to bytes.size.toLong(), progress.last())
        assertTrue(waitingOnMain)
        assertArrayEquals(bytes, URL(data.publicUrl).readBytes())

        // A null task number from the create response fails the test through the !!.
        val taskNo = createTask(data)!!.resolvedTaskNo()!!
        var status = NetManager.wmGetTaskSuspend(taskNo)!!
        while (status.status == "PROCESSING") {
            delay(50)
            status = NetManager.wmGetTaskSuspend(taskNo)!!
        }
        assertEquals("SUCCESS", status.status)
        // The result must live at a different URL from the upload yet hold the same bytes.
        assertNotEquals(data.publicUrl, status.resultUrl)
        assertArrayEquals(bytes, URL(status.resultUrl).readBytes())
    }

    @Test
    fun chargedTasksLowerTheQuotaUntilTheServerRefuses() = runBlocking {
        val data = upload(ByteArray(1000) { 7 })
        // Reads the remaining free-trial count for the logo erase; the loop below spends exactly
        // that many tasks, waiting out each one until it leaves PROCESSING.
        val before = NetManager.wmQuotaSuspend()!!.freeTrial!!.videoLogoErase!!.successRemaining!!
        repeat(before) {
            val taskNo = createTask(data)!!.resolvedTaskNo()!!
            while (NetManager.wmGetTaskSuspend(taskNo)!!.status == "PROCESSING") delay(50)
        }
        // After spending every remaining task the count must be 0, with one charge log entry per
        // task: before = 3 gives 3 items.
        assertEquals(0, NetManager.wmQuotaSuspend()!!.freeTrial!!.videoLogoErase!!.successRemaining)
        assertEquals(before, NetManager.wmChargeLogsSuspend()!!.items!!.size)
        // One more create must throw a ResponseThrowable with the WM_QUOTA_EXCEEDED business code;
        // if it returns normally, fail() is reached.
        try {
            createTask(data)
            fail("the server should refuse a task without quota")
        } catch (e: ResponseThrowable) {
            assertEquals("WM_QUOTA_EXCEEDED", e.wmBizCode)
        }
    }
}
