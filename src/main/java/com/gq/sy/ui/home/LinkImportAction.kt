/*
 * Stores the chosen processing type, then opens the link import dialog. The URL entered there
 * reaches the fragment through LinkImportCallback; with no host activity, no dialog is shown.
 */
package com.gq.sy.ui.home

import com.gq.sy.ui.wm.WmLinkImportDialog

internal class LinkImportAction(private val fragment: HomeWatermarkV2Fragment) :
    Function1<String, Unit> {
    override fun invoke(picked: String) {
        fragment.viewModel.wmProcessType.value = picked
        val activity = fragment.safeHostActivity() ?: return
        WmLinkImportDialog.show(activity, LinkImportCallback(fragment))
    }

}
