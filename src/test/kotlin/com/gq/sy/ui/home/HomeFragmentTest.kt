/*
 * Tests the legacy home screen's link parsing. Each test starts an ApiServer in legacy UI mode,
 * opens the main shell on it with openMainShell, and finds its single HomeFragment. A pasted share
 * text holding a local media site's link must start RecordActivity with a parsed bean that is also
 * the only record ParseManager stores. An empty input must show a toast, start nothing and store
 * nothing.
 */
package com.gq.sy.ui.home

import com.gq.sy.bean.ParseBean
import com.gq.sy.db.ParseManager
import com.gq.sy.ui.main.MainActivity
import com.gq.sy.ui.record.RecordActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        // uiMode is set before openMainShell pulls the startup config, so the shell is built with
        // the legacy home.
        server.uiMode = "legacy"
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("wm.server")
    }

    /**
     * single() fails if the shell holds no HomeFragment or more than one.
     */
    private fun MainActivity.home() = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    @Test
    fun aPastedShareLinkIsParsedStoredAndItsRecordOpens() {
        val site = mediaSite()
        try {
            val home = openMainShell(server).home()
            // The link sits inside surrounding text, so the parse must pick the URL out of it.
            home.binding.etContent.setText("看看这个视频 ${site.url("/v.mp4")} 复制链接打开")
            home.binding.tvParse.performClick()

            val next = nextStarted()
            assertEquals(RecordActivity::class.java.name, next.component!!.className)
            val bean = next.getParcelableExtra<ParseBean>("data")!!
            assertEquals(site.url("/v.mp4"), bean.videoUrl)
            // The database must hold exactly one record, the one passed to RecordActivity.
            assertEquals(listOf(bean.id), runBlocking { ParseManager.getAllData() }.map { it.id })
        } finally {
            // The site is stopped with no delay in finally, so its port is released even when an
            // assertion fails.
            site.stop(0)
        }
    }

    @Test
    fun anEmptyInputIsRefused() {
        val home = openMainShell(server).home()
        home.binding.tvParse.performClick()
        // A condition that is always true idles the main looper once, letting the toast be shown.
        idleUntil { true }

        assertEquals("请先粘贴视频分享链接", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(runBlocking { ParseManager.getAllData() }.isEmpty())
    }
}
