/*
 * Stores the picked processing type, refreshes the mode tab label to show it, then opens the link
 * import dialog.
 */
package com.gq.sy.ui.wm

/** 选择处理类型后写入 wmProcessType 并打开链接导入 Dialog。 */
internal class LinkImportPickListener(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        activity.wmProcessType = picked
        activity.updateProcessModeTabLabel()
        activity.showLinkImportDialog()
    }
}
