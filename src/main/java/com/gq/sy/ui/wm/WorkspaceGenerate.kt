package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmQuotaGate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.processWorkspaceGenerate() {
    // The quota check runs before the item lookup, so a missing selection still marks the session
    // export-entitled.
    // Every early return releases the process guard the generate click took.
    if (!WmQuotaGate.ensureWorkspaceProcess(this, wmProcessType, items)) return endWorkspaceProcessGuard()
    markSessionExportEntitledAfterQuotaOk()
    val item = items.find { it.id == currentPlayingId } ?: run {
        withContext(Dispatchers.Main) { showWorkspaceNeedVideoToast(); endWorkspaceProcessGuard() }
        return
    }
    val publicUrl = item.publicUrl.trim()
    if (publicUrl.isEmpty()) {
        withContext(Dispatchers.Main) { showNeedVideoForProcessToast(); endWorkspaceProcessGuard() }
        return
    }
    // Region-pick flow parks the item in pendingSingleProcessItem; the direct path passes null for
    // both extras.
    if (needsEraseRegionPick()) {
        pendingSingleProcessItem = item
        launchRegionPicker(publicUrl)
    } else {
        startSingleItemProcess(item, null, null)
    }
}
