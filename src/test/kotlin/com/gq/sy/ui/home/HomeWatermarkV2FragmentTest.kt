/*
 * Drives the watermark home screen of the main shell against an ApiServer and local media sites.
 * Each flow taps an entry and confirms a process type in the sheet tagged wm_pick_process_sheet.
 * It then either picks videos written by movie() from a dialog or submits a link in a dialog.
 * Finally it waits until WmWorkspaceActivity starts with the uploaded items. Further tests cover a
 * failing batch member, a bad link, leaving the home while a slow download is pending, and the
 * batch entry's visibility as server flags and payment change.
 */
package com.gq.sy.ui.home

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.isVisible
import com.common.frame.extension.postEvent
import com.gq.sy.R
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.constant.userId
import com.gq.sy.constant.wmBatchHiddenByMemberDetail
import com.gq.sy.http.NetManager
import com.gq.sy.startup.pullStartUpWithRetries
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.wm.WmProcessTypeBottomSheetFragment
import com.gq.sy.ui.wm.WmWorkspaceActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.net.URL
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class HomeWatermarkV2FragmentTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // The wm.server property is set later by openMainShell, not here, but it is still cleared
        // after each test.
        server = ApiServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeWatermarkV2Fragment>().single()

    /** Confirms a type in the process-type sheet the way its confirm button does. */
    private fun MainActivity.confirmProcessType(type: String) {
        // The looper is idled until the sheet is attached, because it is not present right after
        // the tap.
        idleUntil { supportFragmentManager.findFragmentByTag("wm_pick_process_sheet") != null }
        val sheet = supportFragmentManager.findFragmentByTag("wm_pick_process_sheet") as WmProcessTypeBottomSheetFragment
        // Delivers the type under the result key found in the sheet's own arguments, without
        // tapping a view.
        sheet.deliverResult(sheet.requireArguments().getString("result_key")!!, type)
    }

    private fun picker(): AlertDialog {
        // Waits until the latest alert dialog is showing; after a type is confirmed this is the
        // video picker.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun workspaceItems(): Pair<ArrayList<WmWorkspaceItem>, String?> {
        val next = nextStarted()
        assertEquals(WmWorkspaceActivity::class.java.name, next.component!!.className)
        // Returns the items extra, which must be present, paired with the wmProcessType extra of
        // the started intent.
        return next.getParcelableArrayListExtra<WmWorkspaceItem>("items")!! to next.getStringExtra("wmProcessType")
    }

    @Test
    fun singleUploadReachesTheWorkspaceWithTheUploadedItem() {
        val main = openMainShell(server)
        // A 60,000-byte file in Movies, listed by the picker as its first item.
        val file = movie("clip.mp4", 60_000)
        main.home().binding.btnWmUpload.performClick()
        main.confirmProcessType("VIDEO_SUBTITLE_ERASE")
        shadowOf(picker()).clickOnItem(0)

        val (items, type) = workspaceItems()
        assertEquals("VIDEO_SUBTITLE_ERASE", type)
        // The single item's public URL must serve exactly the picked file's bytes, and the upload
        // progress row must be hidden again.
        assertArrayEquals(file.readBytes(), URL(items.single().publicUrl).readBytes())
        assertFalse(main.home().binding.layoutWmUploadProgress.isVisible)
    }

    @Test
    fun aBatchOfTwoWithOneFailingOpensTheWorkspaceWithTheOtherOne() {
        val main = openMainShell(server)
        val good = movie("a.mp4", 40_000)
        // The zero-byte b.mp4 is the upload the test expects to fail, which gives the one-success,
        // one-failure toast.
        movie("b.mp4", 0)
        main.home().binding.btnWmBatchUpload.performClick()
        main.confirmProcessType("VIDEO_LOGO_ERASE")
        val picker = picker()
        // Items 0 and 1 are both checked before the positive button confirms the multi-choice
        // picker.
        shadowOf(picker).clickOnItem(0)
        shadowOf(picker).clickOnItem(1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val (items, _) = workspaceItems()
        assertArrayEquals(good.readBytes(), URL(items.single().publicUrl).readBytes())
        // A batch upload's item carries a batch number starting with WB.
        assertTrue(items.single().batchNo!!.startsWith("WB"))
        assertTrue(ShadowToast.showedToast("上传完成：成功 1 个，失败 1 个"))
    }

    /** Submits a link through the home's link-import row and its dialog. */
    private fun MainActivity.submitLink(url: String) {
        home().binding.rowLinkImport.performClick()
        confirmProcessType("VIDEO_LOGO_ERASE")
        // Waits until the latest dialog contains the URL field, because until the link dialog
        // appears the latest dialog may be another one.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etLinkDialogUrl) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etLinkDialogUrl).setText(url)
        // The rights box is checked before submit so the only thing under test is the URL.
        dialog.findViewById<CheckBox>(R.id.cbLinkDialogRights).isChecked = true
        dialog.findViewById<View>(R.id.btnLinkDialogSubmit).performClick()
    }

    @Test
    fun aBadLinkShowsTheInvalidLinkDialogAndAGoodOneReachesTheWorkspace() {
        val site = mediaSite()
        val main = openMainShell(server)
        try {
            main.submitLink(site.url("/page.html"))
            // page.html holds no media, so the link is refused and a dialog showing the
            // invalid-link text appears; it is dismissed before the good link is tried.
            idleUntil { ShadowDialog.getLatestDialog()?.let { "链接无效" in texts(it.window!!.decorView) } == true }
            ShadowDialog.getLatestDialog().dismiss()

            main.submitLink(site.url("/v.mp4"))
            val (items, _) = workspaceItems()
            // The workspace item's public URL must serve the 2000-byte body of /v.mp4.
            assertEquals(2000, URL(items.single().publicUrl).readBytes().size)
        } finally {
            site.stop(0)
        }
    }

    @Test
    fun leavingTheHomeWhileALinkIsParsedEndsTheParseQuietly() {
        val site = mediaSite()
        // asked opens when the slow handler is reached, answer holds its reply back, and answered
        // opens once the reply is written, so the fragment can be removed exactly while the
        // download is pending.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        val answered = CountDownLatch(1)
        site.createContext("/slow.mp4") { ex ->
            asked.countDown()
            answer.await()
            ex.responseHeaders.add("Content-Type", "video/mp4")
            ex.sendResponseHeaders(200, 2000)
            ex.responseBody.use { it.write(ByteArray(2000) { 3 }) }
            answered.countDown()
        }
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions from any thread are collected, so a crash in the parse after its fragment is
        // gone fails the assertion below instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val main = openMainShell(server)
            main.submitLink(site.url("/slow.mp4"))
            idleUntil { asked.count == 0L }
            // commitNow removes the home at once, while the handler is still blocked on answer.
            main.supportFragmentManager.beginTransaction().remove(main.home()).commitNow()
            answer.countDown()
            answered.await()
            // 25 rounds of idling with 20 ms sleeps give the finished request's callbacks time to
            // reach the main looper.
            repeat(25) { idleUntil { true }; Thread.sleep(20) }
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            answer.countDown()
            site.stop(0)
        }
    }

    @Test
    fun theBatchEntryHiddenByAMemberDetailWindowShowsForAPaidCycleMember() {
        // With both server flags off and the member-detail hide flag set, the link-import row must
        // be hidden when the shell opens.
        server.batchlink = false
        server.lnkimp = false
        wmBatchHiddenByMemberDetail = true
        val main = openMainShell(server)
        assertFalse(main.home().binding.rowLinkImport.isVisible)

        // Turning batchlink on and re-pulling the config after login, then posting
        // wmAccountChanged, must show the link row but not yet the batch upload button.
        server.batchlink = true
        runBlocking { pullStartUpWithRetries(notifyChange = false) }
        userId = runBlocking { NetManager.login("13800000000")() }.userId
        postEvent("wmAccountChanged")
        idleUntil { main.home().binding.rowLinkImport.isVisible }
        assertFalse(main.home().binding.btnWmBatchUpload.isVisible)

        // After the user is marked paid with the arguments 60.0 and 100, another account-changed
        // event must show the batch upload button and clear wmBatchHiddenByMemberDetail.
        server.markPaid(userId, 60.0, 100)
        postEvent("wmAccountChanged")
        idleUntil { main.home().binding.btnWmBatchUpload.isVisible }
        assertFalse(wmBatchHiddenByMemberDetail)
    }
}
