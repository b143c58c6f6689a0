/*
 * Checks how the startup config picks the auto-repair engine. The engine list from startup, the
 * API model in WmApiModelHolder and the uiMode in appInfo together decide whether "ghost" is kept
 * or replaced by "picwish". The steps run in order on shared global state, so each assertion
 * depends on the updates before it.
 */
package com.gq.sy.bean.wm

import android.app.Application
import com.common.frame.utils.Utils
import com.gq.sy.constant.appInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WmStartupWmConfigTest {

    @Test
    fun ghostEngineIsMappedAwayWhenGhostCutIsNotUsable() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The list arrives with spaces and mixed case, yet "ghost" is still kept below.
        WmStartupWmConfig.updateFromStartup(" Ghost , picwish ", null)
        WmApiModelHolder.updateFromStartup("ghostcut")
        // default uiMode is v2
        assertEquals("ghost", WmStartupWmConfig.resolveAutoRepairEngine("ghost"))
        assertTrue(WmStartupWmConfig.shouldShowGhostImageSrcLangPicker("ghost"))

        WmApiModelHolder.updateFromStartup("aliyun")
        // With the aliyun model, ghost falls back to picwish.
        assertEquals("picwish", WmStartupWmConfig.resolveAutoRepairEngine("ghost"))
        assertFalse(WmStartupWmConfig.shouldShowGhostImageSrcLangPicker("ghost"))

        WmApiModelHolder.updateFromStartup("ghostcut")
        // The legacy uiMode alone maps ghost away, even with the ghostcut model.
        appInfo = appInfo.copy(dataDictionary = appInfo.dataDictionary.copy(uiMode = "legacy"))
        assertEquals("picwish", WmStartupWmConfig.resolveAutoRepairEngine("ghost"))

        appInfo = appInfo.copy(dataDictionary = appInfo.dataDictionary.copy(uiMode = "v2"))
        // Once ghost is left out of the startup list, it is replaced even with the ghostcut model
        // and the v2 uiMode.
        WmStartupWmConfig.updateFromStartup("picwish", null)
        assertEquals("picwish", WmStartupWmConfig.resolveAutoRepairEngine("ghost"))
        assertEquals("picwish", WmStartupWmConfig.resolveAutoRepairEngine("picwish"))
    }
}
