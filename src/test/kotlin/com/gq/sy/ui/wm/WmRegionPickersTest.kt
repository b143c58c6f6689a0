/*
 * Robolectric tests run the region pickers that the workspace opens before some jobs, against a
 * local ApiServer whose tasks take 100 ms. upload puts a fixed 12 s clip on the server and
 * registers its duration and twelve 320 x 180 frames with the shadow MediaMetadataRetriever.
 * ClipDecoderShadow maps any local copy of the clip to that registered source by its content hash,
 * so frames decode wherever the pickers save the clip. Each test drives a picker through its
 * controls and the confirmation tip, checks the result intent, and where a workspace exists hands
 * the result back and waits for a processed video.
 */
package com.gq.sy.ui.wm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gq.sy.R
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.bean.wm.WmSubtitleRegionCoordUtil
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.bean.wm.inpaintMasksFromIntent
import com.gq.sy.bean.wm.toWorkspaceItem
import com.gq.sy.http.NetManager
import com.gq.sy.widget.WmRegionConfirmTipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import server.ApiServer
import java.io.File
import java.time.Duration

/** The device's decoder: a local file decodes as the clip whose bytes it holds (the pickers decode a downloaded copy). */
@Implements(MediaMetadataRetriever::class)
class ClipDecoderShadow : ShadowMediaMetadataRetriever() {
    /**
     * A path naming an existing file is replaced by a key built from its bytes, so every copy of
     * the same clip resolves to one data source; any other path, such as a URL, is kept as given.
     */
    @Implementation
    override fun setDataSource(path: String) {
        val file = File(path)
        setDataSource(DataSource.toDataSource(if (file.isFile) clipKey(file.readBytes()) else path))
    }

    companion object {
        /**
         * contentHashCode depends only on the bytes, so equal content always gives the same key;
         * different clips share a key only if their hashes collide.
         */
        fun clipKey(bytes: ByteArray) = "clip:" + bytes.contentHashCode()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ClipDecoderShadow::class])
class WmRegionPickersTest {

    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        // Short server tasks keep the processing waits well inside waitUntil's 20 s limit.
        server.taskMillis = 100
        System.setProperty("wm.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
        // Resets the shared model choice so that a test which switched the server's apiModel does
        // not carry it into the next test.
        WmApiModelHolder.updateFromStartup("aliyun")
    }

    /** Uploads a 12 s clip and registers its length and frames (320 x 180) with the decoder. */
    private fun upload(): WmWorkspaceItem = runBlocking {
        // Constant bytes give a constant content hash, so the key registered below matches any
        // copy the pickers write.
        val bytes = ByteArray(2000) { 7 }
        val file = File(app.cacheDir, "clip.mp4").apply { writeBytes(bytes) }
        val data = NetManager.wmUploadVideoWithProgress(file, null, 12, null, { _, _ -> }, {})
        // The remote source is keyed by the public URL with empty headers; the local key is
        // registered separately because the pickers decode a downloaded copy.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(data.publicUrl!!, HashMap()), METADATA_KEY_DURATION, "12000")
        val local = DataSource.toDataSource(ClipDecoderShadow.clipKey(bytes))
        ShadowMediaMetadataRetriever.addMetadata(local, METADATA_KEY_DURATION, "12000")
        // One frame per second from 0 to 11 s, with times in microseconds as the retriever expects
        // them.
        for (s in 0..11) ShadowMediaMetadataRetriever.addFrame(local, s * 1_000_000L, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888))
        data.toWorkspaceItem()!!
    }

    /**
     * Each round sleeps 30 ms of real time for server and IO threads, then advances the main
     * looper's clock by 100 ms so delayed UI work fires; after 20 s of wall time it fails naming
     * what it waited for.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Opens the workspace as the home does, taps generate and opens the picker it starts. */
    private fun <T : Activity> pickerFromWorkspace(type: String, picker: Class<T>): Pair<WmWorkspaceActivity, T> {
        // The item travels as a parcelable list under items, with the job type under
        // wmProcessType.
        val intent = Intent(app, WmWorkspaceActivity::class.java)
            .putParcelableArrayListExtra("items", arrayListOf(upload()))
            .putExtra("wmProcessType", type)
        val ws = Robolectric.buildActivity(WmWorkspaceActivity::class.java, intent).setup().get()
        ws.binding.btnWorkspaceGenerate.performClick()
        // peekNextStartedActivityForResult leaves the intent queued, so the next line can still
        // take it.
        waitUntil("the region picker") { shadowOf(ws).peekNextStartedActivityForResult() != null }
        val started = shadowOf(ws).nextStartedActivityForResult.intent
        // The job type decides which picker the workspace starts; any other class fails the test.
        assertEquals(picker.name, started.component!!.className)
        return ws to Robolectric.buildActivity(picker, started).setup().get()
    }

    /** Confirms the tip the pickers show before they commit. */
    private fun confirmTip(picker: FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        val tip = picker.supportFragmentManager.fragments.filterIsInstance<WmRegionConfirmTipDialog>().single()
        (tip.view ?: tip.dialog!!.window!!.decorView).findViewById<View>(R.id.btnRegionTipRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down and event time are the same instant; each event is recycled after dispatch, so the
        // overlay must not keep it.
        MotionEvent.obtain(t, t, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }

    @Test
    fun subtitleRegionDraggedOnTheFrameComesBackNormalized() {
        val (ws, picker) = pickerFromWorkspace("VIDEO_SUBTITLE_ERASE", WmSubtitleRegionActivity::class.java)
        waitUntil("the preview frame") { picker.binding.ivPreview.drawable != null }
        // a preset picked and then left goes back to plain text
        picker.binding.tvPresetTop.performClick()
        picker.binding.tvPresetBottom.performClick()
        assertEquals(Typeface.NORMAL, picker.binding.tvPresetTop.typeface.style)
        assertEquals(Typeface.BOLD, picker.binding.tvPresetBottom.typeface.style)
        val overlay = picker.binding.subtitleRegionView
        // The default bottom band is mapped into overlay pixels through the 320 x 180 frame's
        // display rect, so the drag starts inside the band.
        val box = WmSubtitleRegionCoordUtil.normalizedToSelectionRect(
            WmSubtitleRegionCoordUtil.computeVideoDisplayRect(overlay.width, overlay.height, 320, 180),
            WmSubtitleRegion.DEFAULT_BOTTOM)
        // drag the bottom band far above the frame: it stops at the top edge
        touch(overlay, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY())
        // Dragging to y = -3000 pulls the band far above the frame; it is clamped at the top edge,
        // so by ends at 0 while the default height 0.2 and full width 1 stay.
        touch(overlay, MotionEvent.ACTION_MOVE, box.centerX(), -3000f)
        touch(overlay, MotionEvent.ACTION_UP, box.centerX(), -3000f)
        picker.binding.tvNext.performClick()
        confirmTip(picker)

        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val region = WmSubtitleRegion.fromIntent(result.resultIntent)
        assertEquals(0f, region.by, 0.002f)
        assertEquals(0.2f, region.bh, 0.002f)
        assertEquals(1f, region.bw, 0.002f)

        // the workspace processes the item with it
        shadowOf(ws).receiveResult(picker.intent, Activity.RESULT_OK, result.resultIntent)
        waitUntil("the processed video") { ws.processedVideoUrl != null }
    }

    @Test
    fun ghostcutMasksOfTwoBoxesComeBack() {
        // With this server model the logo job is expected to open WmGhostcutRegionActivity rather
        // than the subtitle picker.
        server.apiModel = "ghostcut"
        val (ws, picker) = pickerFromWorkspace("VIDEO_LOGO_ERASE", WmGhostcutRegionActivity::class.java)
        waitUntil("the preview frame") { picker.binding.wmRegionPreviewImage.drawable != null }
        picker.binding.tvGhostcutChipManual.performClick()
        // Switching from manual to short video yields two boxes, both sent as remove masks.
        picker.binding.tvGhostcutChipShortVideo.performClick()
        assertEquals(Typeface.NORMAL, picker.binding.tvGhostcutChipManual.typeface.style)
        assertEquals(Typeface.BOLD, picker.binding.tvGhostcutChipShortVideo.typeface.style)
        picker.binding.btnGhostcutRegionConfirm.performClick()
        confirmTip(picker)

        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val masks = result.resultIntent.inpaintMasksFromIntent()!!
        assertEquals(2, masks.size)
        assertEquals(listOf("remove", "remove"), masks.map { it.type })
        shadowOf(ws).receiveResult(picker.intent, Activity.RESULT_OK, result.resultIntent)
        waitUntil("the processed video") { ws.processedVideoUrl != null }
    }

    @Test
    fun reeraseSubmitsTheTaskToTheServer() {
        server.apiModel = "ghostcut"
        val item = upload()
        // Creates a real task and polls every 50 ms until it leaves PROCESSING, so the picker
        // opens on a finished result.
        val (taskNo, resultUrl) = runBlocking {
            val no = NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", item.publicUrl, 12, item.id, null)!!.resolvedTaskNo()!!
            while (NetManager.wmGetTaskSuspend(no)!!.status == "PROCESSING") delay(50)
            no to NetManager.wmGetTaskSuspend(no)!!.resultUrl!!
        }
        // intentReerase opens the picker on an existing task number and its result URL, with no
        // workspace item.
        val picker = Robolectric.buildActivity(
            WmGhostcutRegionActivity::class.java,
            WmGhostcutRegionActivity.intentReerase(app, taskNo, resultUrl, "VIDEO_LOGO_ERASE"),
        ).setup().get()
        waitUntil("the preview frame") { picker.binding.wmRegionPreviewImage.drawable != null }
        picker.binding.btnGhostcutAddRegion.performClick()
        picker.binding.btnGhostcutRegionConfirm.performClick()
        confirmTip(picker)
        // The modal shows once the new task has been submitted, so the result intent is complete
        // by then.
        waitUntil("the submitted modal") { picker.binding.flGhostcutReeraseModal.visibility == View.VISIBLE }

        val newTaskNo = shadowOf(picker).resultIntent.getStringExtra(WmGhostcutRegionActivity.EXTRA_REERASE_TASK_NO)!!
        // The server knowing the returned task number shows the re-erase was created there.
        assertNotNull(runBlocking { NetManager.wmGetTaskSuspend(newTaskNo) })
    }
}
