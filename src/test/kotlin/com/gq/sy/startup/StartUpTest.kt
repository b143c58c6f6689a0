/*
 * Checks that a failed startup pull leaves the cached app configuration in place. The global
 * appInfo is saved before each test and restored after it. The test empties it first, so the first
 * pull from a server in legacy UI mode must report a change.
 */
package com.gq.sy.startup

import android.app.Application
import com.gq.sy.bean.AppInfo
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.constant.appInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartUpTest {

    private lateinit var cached: AppInfo

    @Before
    fun keep() {
        cached = appInfo
    }

    @After
    fun clear() {
        System.clearProperty("wm.server")
        appInfo = cached
    }

    @Test
    fun aFailedPullKeepsTheCachedConfig() = runBlocking {
        val server = ApiServer.start(0)
        server.uiMode = "legacy"
        System.setProperty("wm.server", server.baseUrl())
        appInfo = AppInfo()

        assertTrue(pullStartUpWithRetries(notifyChange = false).wmConfigChanged)
        assertEquals("legacy", appInfo.dataDictionary.resolvedUiMode())

        server.stop()
        // With the server stopped, the pull fails and reports no change, while the UI mode and
        // domain URL from the earlier pull stay in appInfo.
        assertFalse(pullStartUpWithRetries(notifyChange = false).wmConfigChanged)
        assertEquals("legacy", appInfo.dataDictionary.resolvedUiMode())
        assertEquals(server.baseUrl(), appInfo.dataDictionary.appDomainUrl)
    }
}
