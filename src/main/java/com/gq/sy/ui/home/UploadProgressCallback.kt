/*
 * Forwards the uploaded and total counts from the upload to the fragment's in-page progress
 * display.
 */
package com.gq.sy.ui.home

internal class UploadProgressCallback(private val fragment: HomeWatermarkV2Fragment) :
    Function2<Long, Long, Unit> {
    override fun invoke(uploaded: Long, total: Long) {
        fragment.updateInPageUploadProgress(uploaded, total)
    }

}
