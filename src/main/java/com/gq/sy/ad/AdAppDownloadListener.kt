/*
 * Implements every download callback of the ad SDK with an empty body, so subclasses override only
 * the events they care about. An instance of the class itself reacts to nothing.
 */
package com.gq.sy.ad

import com.bytedance.sdk.openadsdk.TTAppDownloadListener

open class AdAppDownloadListener : TTAppDownloadListener {
    override fun onIdle() {
    }

    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {

    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {
    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {

    }

    override fun onInstalled(fileName: String, appName: String) {

    }
}
