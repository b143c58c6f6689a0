/*
 * Robolectric tests run WmWorkspaceActivity against a local ApiServer, covering single and batch
 * processing, removal, reopening mid-batch, a failing task and the limits placed on non-members.
 * upload sends a clip through NetManager and registers its 12 s duration for the public URL. open
 * starts the workspace with the items and job type, and processed combines the two and waits for a
 * processed URL. waitUntil interleaves real sleeps with advancing the main clock, because server
 * replies arrive on other threads while polls and playback run on the main looper.
 */
package com.gq.sy.ui.wm

import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.os.Looper
import android.view.View
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.toWorkspaceItem
import com.gq.sy.db.ParseManager
import com.gq.sy.http.NetManager
import com.gq.sy.ui.vip.VipActivity
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.ApiServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WmWorkspaceJobsTest {

    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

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

    /** Uploads a clip as the home does and registers its length with the device's decoder. */
    private fun upload(name: String): WmWorkspaceItem = runBlocking {
        // Bytes are filled with the name's length, 5 for a.mp4, 6 for bb.mp4 and 7 for ccc.mp4, so
        // clips within one test differ in content.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(2000) { name.length.toByte() }) }
        val data = NetManager.wmUploadVideoWithProgress(file, null, 12, null, { _, _ -> }, {})
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(data.publicUrl!!, HashMap()), METADATA_KEY_DURATION, "12000")
        data.toWorkspaceItem()!!
    }

    private fun open(type: String, vararg items: WmWorkspaceItem): WmWorkspaceActivity {
        val intent = Intent(app, WmWorkspaceActivity::class.java)
            .putParcelableArrayListExtra("items", arrayListOf(*items))
            .putExtra("wmProcessType", type)
        return Robolectric.buildActivity(WmWorkspaceActivity::class.java, intent).setup().get()
    }

    /** Lets real time (server, IO) and the main clock (3 s polls, player) run until [cond]. */
    private fun waitUntil(what: String, stepMs: Long = 500, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        }
    }

    private fun processed(type: String = "VIDEO_MOVING_ERASE"): Pair<WmWorkspaceActivity, WmWorkspaceItem> {
        val item = upload("one.mp4")
        val ws = open(type, item)
        ws.binding.btnWorkspaceGenerate.performClick()
        waitUntil("the processed video", stepMs = 100) { ws.processedVideoUrl != null }
        return ws to item
    }

    @Test
    fun singleVideoIsProcessedToTheProcessedTabWithItsRecord() {
        val (ws, item) = processed()
        assertFalse(ws.workspaceViewingOriginal)
        assertEquals(ws.processedVideoUrl, ws.binding.playerWorkspace.url)
        assertTrue(ws.processedVideoUrl != item.publicUrl)
        assertEquals(View.VISIBLE, ws.binding.layoutWorkspaceDownloadProcessed.visibility)
        // The record is written apart from the UI update, so it is awaited; its id is the item id
        // prefixed with wm_.
        waitUntil("the local record") { runBlocking { ParseManager.getAllData() }.any { it.id == "wm_${item.id}" } }
    }

    @Test
    fun removingTheOnlyVideoBringsBackTheUploadPanel() {
        val (ws, _) = processed()
        ws.binding.btnWorkspaceRemoveCurrentFile.performClick()
        // Removal completes asynchronously; once the list is empty the page must be back in its
        // upload state with processed-tab flags reset.
        waitUntil("the removal") { ws.items.isEmpty() }
        assertEquals(View.VISIBLE, ws.binding.layoutWorkspaceEntryPanel.visibility)
        assertEquals(View.GONE, ws.binding.layoutWorkspaceCurrentFile.visibility)
        assertTrue(ws.workspaceViewingOriginal)
        assertFalse(ws.hasEnteredProcessedTabFlow)
        assertEquals(View.VISIBLE, ws.binding.btnWorkspaceGenerate.visibility)
    }

    @Test
    fun batchOfTwoProcessesBothAndWritesTwoRecords() {
        val a = upload("a.mp4")
        val b = upload("bb.mp4")
        val ws = open("VIDEO_MOVING_ERASE", a, b)
        ws.binding.btnWorkspaceGenerate.performClick()
        // allDone is global runner state; the rows' statuses are updated afterwards on the main
        // looper, hence the second wait.
        waitUntil("the batch to finish") { WmWorkspaceBatchRunner.allDone }
        waitUntil("both rows marked") { ws.items.all { it.taskStatus == "SUCCEEDED" } }
        val ids = runBlocking { ParseManager.getAllData() }.map { it.id }
        assertTrue(ids.containsAll(listOf("wm_${a.id}", "wm_${b.id}")))
        assertEquals(View.VISIBLE, ws.binding.flWorkspaceBatchModal.visibility)
    }

    @Test
    fun reopeningTheWorkspaceMidBatchEndsTheOldBatchWithoutAFailure() {
        val a = upload("a.mp4")
        val b = upload("bb.mp4")
        val c = upload("ccc.mp4")
        open("VIDEO_MOVING_ERASE", a, b).binding.btnWorkspaceGenerate.performClick()
        // A 10 ms step catches the runner while it is active, before the 100 ms tasks finish.
        waitUntil("the batch to start", stepMs = 10) { WmWorkspaceBatchRunner.isActive }
        // Opening a second workspace is expected to end the running batch: 2 s later it has
        // neither finished nor recorded a failure.
        open("VIDEO_MOVING_ERASE", c)
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(WmWorkspaceBatchRunner.allDone)
        assertFalse(WmWorkspaceBatchRunner.hadFailure)
    }

    @Test
    fun failedTaskShowsItsMessage() {
        // 1.5 s tasks leave time to delete the source while the task is still running.
        server.taskMillis = 1500
        val item = upload("gone.mp4")
        val ws = open("VIDEO_MOVING_ERASE", item)
        ws.binding.btnWorkspaceGenerate.performClick()
        waitUntil("the task", stepMs = 10) { ws.wmActiveTaskNo != null }
        // Deleting the source mid-task makes the task fail; the workspace shows the server's
        // message as a toast, stays on the original and stops its job.
        runBlocking { NetManager.wmSourceDeleteSuspend(item.id) }
        waitUntil("the failure") { ShadowToast.showedToast("素材不存在或已删除") }
        assertNull(ws.processedVideoUrl)
        assertTrue(ws.workspaceViewingOriginal)
        assertFalse(ws.viapiJobRunning)
    }

    @Test
    fun nonMemberPreviewStopsAtFiveSeconds() {
        val (ws, _) = processed()
        // Processing arms the 5 s preview for a non-member; it disarms once playback reaches the
        // limit.
        assertTrue(ws.workspace5sPreviewArmed)
        waitUntil("the end of the preview", stepMs = 100) { !ws.workspace5sPreviewArmed }
        val position = ws.binding.playerWorkspace.currentPositionWhenPlaying
        // The 5000 to 5400 ms window allows for the 100 ms clock steps taken by waitUntil.
        assertTrue("stopped at $position", position in 5000L..5400L)
        assertEquals(5, ws.binding.playerWorkspace.currentState) // paused
        // Reaching the preview limit also opens VipActivity.
        assertEquals(VipActivity::class.java.name, shadowOf(ws).nextStartedActivity.component!!.className)
    }

    @Test
    fun downloadIsRefusedWithoutTheRight() {
        val (ws, _) = processed()
        // Drains intents started while processing so the check below sees only the one started by
        // the download tap.
        while (shadowOf(ws).nextStartedActivity != null) Unit
        ws.binding.layoutWorkspaceDownloadProcessed.performClick()
        // Without the right, the download tap shows the trial toast and opens VipActivity instead
        // of downloading.
        assertEquals(ws.getString(com.gq.sy.R.string.wm_trial_open_vip_for_download), ShadowToast.getTextOfLatestToast())
        assertEquals(VipActivity::class.java.name, shadowOf(ws).nextStartedActivity.component!!.className)
    }
}
