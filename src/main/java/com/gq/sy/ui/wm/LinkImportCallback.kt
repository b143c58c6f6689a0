/*
 * Passes each received URL to the activity's suspend link validation and import, launched on its
 * lifecycle scope.
 */
package com.gq.sy.ui.wm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LinkImportCallback(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.lifecycleScope.launch {
            activity.validateAndContinueLinkImport(url)
        }
    }
}
