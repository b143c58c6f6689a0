package com.gq.sy.ui.wm

import android.text.format.Formatter
import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.gq.sy.R
import com.gq.sy.bean.wm.WmProcessTypeLabels
import com.gq.sy.bean.wm.WmWorkspaceBatchRunner
import com.gq.sy.bean.wm.WmWorkspaceItem
import com.gq.sy.databinding.ActivityWmWorkspaceBinding

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

  val items = ArrayList<WmWorkspaceItem>()
  var currentPlayingId: Long? = null
  var viapiJobRunning: Boolean = false
  var processedVideoUrl: String? = null
  var hasEnteredProcessedTabFlow: Boolean = false
  var workspaceViewingOriginal: Boolean = true
  var wmProcessType: String = "VIDEO_LOGO_ERASE"
  var workspace5sPreviewArmed: Boolean = false
  private var pendingThumbLoadedForUrl: String? = null

  // Seeking is only allowed while viewing the original outside the 5s preview.
  private fun syncWorkspacePlayerDragSeek() {
    val dragSeekEnabled = workspaceViewingOriginal && !workspace5sPreviewArmed
    binding.videoWorkspacePlayer.setDragSeekEnabled(dragSeekEnabled)
    binding.videoWorkspacePlayer.setProgressBarEnabled(dragSeekEnabled)
  }

  private fun updateBatchModalTitle() {
    binding.tvBatchModalTitle.setText(
        if (WmWorkspaceBatchRunner.allDone) {
          getString(R.string.wm_workspace_async_title_done)
        } else {
          getString(R.string.wm_workspace_async_title)
        })
  }

  fun updateListChrome() {
    // Exactly one of the three sections shows: entry panel for no items, current-file row for one,
    // list for two or more.
    binding.layoutWorkspaceEntryPanel.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    binding.layoutWorkspaceCurrentFile.visibility = if (items.size == 1) View.VISIBLE else View.GONE
    binding.rvWmWorkspaceFiles.visibility = if (items.size > 1) View.VISIBLE else View.GONE

    if (items.size == 1) {
      val it = items[0]
      val name = it.displayName?.trim().orEmpty()
      // A null or blank display name falls back to the public URL.
      binding.tvWorkspaceCurrentFileName.text = if (name.isNotBlank()) name else it.publicUrl
    }
  }

  private fun updatePendingProcessOverlay() {
    val show = shouldShowWorkspacePendingOverlay()
    binding.flWorkspacePendingProcessOverlay.visibility = if (show) View.VISIBLE else View.GONE
    if (show) {
      binding.tvWorkspacePreviewBadge.visibility = View.GONE
      binding.btnWorkspacePlayFull.visibility = View.GONE
      // A failure to pause is ignored so the overlay still appears and its thumbnail still loads.
      try {
        binding.videoWorkspacePlayer.onVideoPause()
      } catch (_: Exception) {
      }
      loadWorkspacePendingThumbnailIfNeeded()
    } else {
      // Clearing the remembered URL makes the next time the overlay shows reload the thumbnail,
      // even for the same URL.
      pendingThumbLoadedForUrl = null
      binding.tvWorkspacePreviewBadge.visibility =
          if (workspace5sPreviewArmed) {
            View.VISIBLE
          } else {
            View.GONE
          }
    }
    refreshAsyncOverlayVisibility()
  }

  fun updatePlayerSectionVisibility() {
    // With one item the player shows without a selection; with several it waits until something is
    // playing.
    binding.cardWorkspacePlayer.visibility =
        if (items.isNotEmpty() && (items.size == 1 || currentPlayingId != null)) {
          View.VISIBLE
        } else {
          View.GONE
        }
  }

  fun updateProcessModeTabLabel() {
    binding.tvWorkspaceModeTab.setText(
        WmProcessTypeLabels.workspaceModeTabTitle(
            this, wmProcessType, hasEnteredProcessedTabFlow))
  }

  fun updateWorkspacePrimaryActionButton() {
    val hasVideo = !processedVideoUrl.isNullOrBlank()
    // Generate, processing and download are mutually exclusive: processing wins while a job runs,
    // otherwise download when a processed URL exists, else generate.
    val showGenerate = !viapiJobRunning && !hasVideo
    val showDownload = hasVideo && !viapiJobRunning
    binding.btnWorkspaceGenerate.visibility = if (showGenerate) View.VISIBLE else View.GONE
    binding.layoutWorkspaceGenerateProcessing.visibility = if (viapiJobRunning) View.VISIBLE else View.GONE
    binding.layoutWorkspaceDownloadProcessed.visibility = if (showDownload) View.VISIBLE else View.GONE
    if (showGenerate) {
      binding.btnWorkspaceGenerate.text = getString(R.string.wm_workspace_generate_now)
      binding.btnWorkspaceGenerate.isEnabled = !viapiJobRunning
    }
    binding.layoutWorkspaceGenerateProcessing.isClickable = false
    binding.layoutWorkspaceGenerateProcessing.isFocusable = false
    if (showDownload) {
      refreshWorkspaceDownloadSubtitle()
    } else {
      binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
    }
  }

  /**
   * Percent is truncated toward zero: sent 250 of total 1000 gives 25, and sent 999 of 1000 gives
   * 99. A total of 0 with sent 512 gives 51200, which is then clamped to 100.
   */
  fun updateWorkspaceUploadProgress(sent: Long, total: Long) {
    // Divisor is clamped to at least 1 so an unknown total does not divide by zero.
    val pct = (sent * 100L / total.coerceAtLeast(1L)).toInt().coerceIn(0, 100)
    binding.progressWorkspaceUpload.progress = pct
    binding.tvWorkspaceUploadPercent.text = getString(R.string.wm_upload_progress_percent_fmt, pct)
    binding.tvWorkspaceUploadBytes.text =
        getString(
            R.string.wm_upload_progress_bytes_fmt,
            Formatter.formatFileSize(this, sent),
            Formatter.formatFileSize(this, total))
  }

}
