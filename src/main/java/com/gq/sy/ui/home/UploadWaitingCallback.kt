/*
 * Sets view n to the waiting-for-server string when the upload signals waiting, unless the
 * fragment is no longer added.
 */
package com.gq.sy.ui.home

import com.gq.sy.R

internal class UploadWaitingCallback(private val fragment: HomeWatermarkV2Fragment) :
    Function0<Unit> {
    override fun invoke() {
        if (!fragment.isAdded) return
        fragment.binding.n.text = fragment.getString(R.string.wm_upload_waiting_server)
    }

}
