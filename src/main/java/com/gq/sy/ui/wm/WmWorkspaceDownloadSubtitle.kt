/*
 * Reads a video's duration from its URL with MediaMetadataRetriever, then switches to the main
 * thread to show it as the download subtitle.
 */
package com.gq.sy.ui.wm

import android.media.MediaMetadataRetriever
import android.view.View
import com.gq.sy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.loadWorkspaceDownloadSubtitle(url: String) {
    // Any exception while opening or reading the source gives null, as does an absent or
    // unparsable duration.
    val durationMs = runCatching {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(url, HashMap<String, String>())
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } finally {
            try {
                // Release runs even when reading throws, and its own exceptions are swallowed so
                // they cannot replace the result.
                mmr.release()
            } catch (e: Exception) {
            }
        }
    }.getOrNull()

    withContext(Dispatchers.Main) {
        // Skip if the processed video changed or the download panel is hidden meanwhile
        if (url != processedVideoUrl?.trim()) return@withContext
        // The subtitle is only written when the URL is still the processed one and the download
        // panel is visible.
        if (binding.r.visibility != View.VISIBLE) return@withContext
        // A null, zero or negative duration leaves the subtitle text and visibility as they were.
        if (durationMs != null && durationMs > 0L) {
            binding.E.text = getString(R.string.wm_workspace_download_meta_duration, formatWorkspaceDurationMs(durationMs))
            binding.E.visibility = View.VISIBLE
        }
    }
}
