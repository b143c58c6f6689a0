/*
 * Resizes the hero container to the video once the player reports that it is prepared.
 */
package com.gq.sy.ui.home

import com.gq.sy.widget.EmptyVideoPlayer

internal class HeroVideoListener(private val fragment: HomeWatermarkV2Fragment) :
    EmptyVideoPlayer.OnVideoListener {
    override fun onPrepared() {
        // Queues the same sync on view j three times: at once, then after 120 ms and after 350 ms.
        // A later run corrects the container if the size changed in the meantime.
        fragment.binding.j.post { syncHeroContainerFromPost(fragment) }
        fragment.binding.j.postDelayed({ syncHeroContainerNow(fragment) }, 120)
        fragment.binding.j.postDelayed({ syncHeroContainerDelayed(fragment) }, 350)
    }

    companion object {
        fun syncHeroContainerFromPost(fragment: HomeWatermarkV2Fragment) = fragment.syncHeroContainerToVideoSize()
        fun syncHeroContainerNow(fragment: HomeWatermarkV2Fragment) = fragment.syncHeroContainerToVideoSize()
        fun syncHeroContainerDelayed(fragment: HomeWatermarkV2Fragment) = fragment.syncHeroContainerToVideoSize()
    }
}
