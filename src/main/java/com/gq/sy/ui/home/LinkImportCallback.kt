/*
 * Passes a URL from the link import dialog to the fragment's submitLinkImport.
 */
package com.gq.sy.ui.home

internal class LinkImportCallback(private val fragment: HomeWatermarkV2Fragment) :
    Function1<String, Unit> {
    override fun invoke(url: String) {
        fragment.submitLinkImport(url)
    }

}
