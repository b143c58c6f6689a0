package com.gq.sy.startup

import com.common.frame.extension.postEvent
import com.gq.sy.bean.AppInfo
import com.gq.sy.bean.DataDictionary
import com.gq.sy.bean.resolvedBatchlink
import com.gq.sy.bean.resolvedLnkimp
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmApiModelHolder
import com.gq.sy.bean.wm.WmStartupWmConfig
import com.gq.sy.constant.appInfo
import com.gq.sy.http.NetManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/** What a startup pull changed: whether a setting of the video-watermark screens differs. */
class StartUpUpdate(val wmConfigChanged: Boolean)

private const val ATTEMPTS = 3

/**
 * Fetches the startup config (a few tries), stores it in [appInfo] and hands its settings to the
 * wm holders. When the wm settings changed and [notifyChange] is set, "startupWmConfigChanged"
 * is posted. A failure keeps the cached config.
 */
suspend fun pullStartUpWithRetries(notifyChange: Boolean = true): StartUpUpdate {
    var fresh: AppInfo? = null
    for (attempt in 1..ATTEMPTS) {
        try {
            fresh = NetManager.startUp()
            break
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (attempt < ATTEMPTS) delay(500L * attempt)
        }
    }
    if (fresh == null) return StartUpUpdate(false)
    val changed = wmSettings(appInfo.dataDictionary) != wmSettings(fresh.dataDictionary)
    appInfo = fresh
    WmApiModelHolder.updateFromStartup(fresh.dataDictionary.apiModel)
    WmStartupWmConfig.updateFromStartup(fresh.dataDictionary.autoxf, fresh.dataDictionary.ghostImageSrcLangs)
    if (changed && notifyChange) postEvent("startupWmConfigChanged")
    return StartUpUpdate(changed)
}

private fun wmSettings(dict: DataDictionary) = listOf(
    resolvedUiMode(dict),
    resolvedLnkimp(dict),
    resolvedBatchlink(dict),
    dict.apiModel?.trim()?.lowercase() == "ghostcut",
    dict.autoxf,
    dict.ghostImageSrcLangs,
)
