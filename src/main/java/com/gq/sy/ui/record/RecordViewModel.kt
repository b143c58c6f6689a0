/*
 * Builds the record history list and routes taps, parses and saves to the screen through
 * dataEvent, each tagged with a string key. In "legacy" mode the list comes from local
 * ParseManager data. In any other mode it comes from two server calls (WM videos and WM images)
 * run on the IO dispatcher, filtered by their history billing checks and merged. requestOpenRecord
 * repeats that fetch to swap a tapped bean for the server copy with the same id, and
 * saveRecordItem checks the export gate before emitting.
 */
package com.gq.sy.ui.record

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.resolvedUiMode
import com.gq.sy.bean.wm.WmParseFreeOrchestrator
import com.gq.sy.bean.wm.WmRecordExportGate
import com.gq.sy.bean.wm.matchesWmImageHistoryBilling
import com.gq.sy.bean.wm.matchesWmVideoHistoryBilling
import com.gq.sy.bean.wm.toWmImageRecordParseBean
import com.gq.sy.bean.wm.toWmRecordParseBean
import com.gq.sy.constant.appInfo
import com.gq.sy.db.AppDatabase
import com.gq.sy.db.ParseManager
import com.gq.sy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordViewModel : BaseViewModel() {

    fun loadRecordList(silent: Boolean = false) = launchUI {
        val localData = ParseManager.getAllData().orEmpty()
        val dict = appInfo.dataDictionary
        val mode = resolvedUiMode(dict)
        // Legacy mode hides records whose id starts with "wm_" and shows the rest newest first.
        val data: MutableList<ParseBean> = if (mode == "legacy") {
            localData
                .filterNot { it.id.startsWith("wm_") }
                .sortedByDescending { it.timestamp }
                .toMutableList()
        } else {
            val videoServer = withContext(Dispatchers.IO) {
                // A failing request becomes an empty list, so one source can still show; for
                // example, if the video call throws, only image records appear.
                try {
                    NetManager.wmSourceListSuspend()?.items.orEmpty()
                } catch (_: Throwable) {
                    emptyList()
                }
            }.filter { matchesWmVideoHistoryBilling(it.processBilling) }
            val imageServer = withContext(Dispatchers.IO) {
                try {
                    NetManager.wmImageRecordsSuspend()?.items.orEmpty()
                } catch (_: Throwable) {
                    emptyList()
                }
            }.filter { matchesWmImageHistoryBilling(it.processBilling) }
            // Image items that cannot convert are dropped by mapNotNull, and both sources are then
            // sorted together by timestamp, newest first.
            val merged = videoServer.map { it.toWmRecordParseBean() } +
                imageServer.mapNotNull { it.toWmImageRecordParseBean() }
            merged.sortedByDescending { it.timestamp }.toMutableList()
        }
        // The list is emitted even when it is empty, so the screen can show an empty state.
        dataEvent.value = Data("loadRecordList", data)
    }

    /** 清空本地记录后重新加载列表 */
    fun clearRecord() = launchUI {
        // The reload only reads local rows in legacy mode, so in other modes server records still
        // appear after clearing.
        AppDatabase.instance.parseDao().deleteAll()
        loadRecordList()
    }

    fun openWmRecordDetail(bean: ParseBean) {
        // Reuses the "parse" key, so the screen handles a WM record the same way as a fresh parse
        // result.
        dataEvent.value = Data("parse", bean)
    }

    fun parse(url: String?) {
        request(NetManager.parse(url)) {
            dataEvent.value = Data("parse", it)
        }
    }

    fun parseFree(callback: () -> Unit) {
        WmParseFreeOrchestrator.run(this, callback)
    }

    fun requestOpenRecord(bean: ParseBean) = launchUI {
        val dict = appInfo.dataDictionary
        val resolved: ParseBean = if (resolvedUiMode(dict) == "legacy") {
            bean
        } else {
            // Each source is wrapped in runCatching, so one failing call still leaves the other's
            // records to search.
            withContext(Dispatchers.IO) {
                val serverVideos = runCatching {
                    NetManager.wmSourceListSuspend()?.items.orEmpty()
                }.getOrElse { emptyList() }
                    .filter { matchesWmVideoHistoryBilling(it.processBilling) }
                    .map { it.toWmRecordParseBean() }
                val serverImages = runCatching {
                    NetManager.wmImageRecordsSuspend()?.items.orEmpty()
                }.getOrElse { emptyList() }
                    .filter { matchesWmImageHistoryBilling(it.processBilling) }
                    .mapNotNull { it.toWmImageRecordParseBean() }
                val merged = serverVideos + serverImages
                // If no server record has the same id, the tapped bean is opened unchanged.
                merged.findBestMatchFromServer(bean) ?: bean
            }
        }
        if (resolvedUiMode(appInfo.dataDictionary) != "legacy" &&
            resolved.wmProcessBilling?.contains("FREE_TRIAL") == true
        ) {
            // No separate handling for free-trial records here
        }
        dataEvent.value = Data("openRecord", resolved)
    }

    /** 非 legacy 下对 WM 视频/图先验商业导出权 */
    fun saveRecordItem(bean: ParseBean) = launchUICatch(action = {
        val dict = appInfo.dataDictionary
        if (resolvedUiMode(dict) != "legacy" &&
            (bean.isWmVideoRecord || bean.isWmImageRecord) &&
            !WmRecordExportGate.hasCommercialExportRight(bean)
        ) {
            // Outside legacy mode, a WM video or image record without a commercial export right is
            // blocked here, and no "saveRecord" event is sent.
            WmRecordExportGate.showFreeTrialExportBlocked(ActivityManager.currentActivity)
        } else {
            dataEvent.value = Data("saveRecord", bean)
        }
    })
}

/** The server's copy of the tapped record (same id), or null when the server no longer lists it. */
fun List<ParseBean>.findBestMatchFromServer(bean: ParseBean): ParseBean? = firstOrNull { it.id == bean.id }
