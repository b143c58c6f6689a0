/*
 * Runs the watermark task flow against a local ApiServer. It uploads a small video, creates a
 * logo-erase task, then waits with WmTaskStatusPoller until the task ends. Each test gets a fresh
 * server, whose address is passed through the wm.server system property. The property is cleared
 * again afterwards.
 */
package com.gq.sy.bean.wm

import android.app.Application
import com.gq.sy.http.NetManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WmTaskStatusPollerTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        server.taskMillis = 100
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    @Test
    fun waitsForTheTaskToFinishAndGivesUpOnATaskTheServerDoesNotKnow() = runBlocking {
        // The clip is 2000 bytes, all set to 3, written to the app's cache directory.
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2000) { 3 }) }
        val source = NetManager.wmUploadVideoWithProgress(clip, null, 30, null, { _, _ -> }, {})
        // Each !! fails the test if the upload or task creation gives no id, URL or task number.
        val taskNo = NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", source.publicUrl!!, 30, source.id!!, null)!!
            .resolvedTaskNo()!!

        val done = WmTaskStatusPoller.awaitTerminal(taskNo)!!
        assertEquals("SUCCESS", done.status)
        assertTrue(!done.resultUrl.isNullOrBlank())

        // A task number the server does not know yields null rather than a status.
        assertNull(WmTaskStatusPoller.awaitTerminal("T-unknown"))
    }
}
