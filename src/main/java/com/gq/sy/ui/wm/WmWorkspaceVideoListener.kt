/*
 * Relays player callbacks to the workspace activity. On prepare it hides the loading state,
 * records the video's natural size and re-measures the player host twice. When a 5-second preview
 * is armed, prepare also restarts playback from zero and starts the preview ticker.
 */
package com.gq.sy.ui.wm

import com.gq.sy.widget.EmptyVideoPlayer

class WmWorkspaceVideoListener(private val activity: WmWorkspaceActivity) : EmptyVideoPlayer.OnVideoListener {

    override fun onCompletion() {
        // Completion only matters while a 5-second preview is armed; otherwise it is ignored.
        if (activity.workspace5sPreviewArmed) {
            activity.finishWorkspacePreview5s(true)
        }
    }

    private fun adjustHostHeightOnPrepared() {
        activity.adjustWorkspacePlayerHostHeight()
    }

    private fun adjustHostHeightOnPreparedDelayed() {
        activity.adjustWorkspacePlayerHostHeight()
    }

    override fun onPrepared() {
        activity.hideWorkspacePlayerLoading()
        activity.workspaceVideoNaturalW = activity.binding.x.currentVideoWidth
        activity.workspaceVideoNaturalH = activity.binding.x.currentVideoHeight
        // Re-measure the player host after the next layout pass and again shortly after
        activity.binding.l.post { adjustHostHeightOnPrepared() }
        // The second pass is queued on the player view 160 ms later, so the host height is
        // adjusted twice per prepare.
        activity.binding.x.postDelayed({ adjustHostHeightOnPreparedDelayed() }, 160L)
        if (activity.workspace5sPreviewArmed) {
            try {
                // A failed seek is ignored, and the preview ticker still starts.
                activity.binding.x.seekTo(0)
            } catch (e: Exception) {
            }
            activity.startWorkspacePreviewTicker()
        }
    }
}
