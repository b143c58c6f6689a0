/*
 * Forwards a process-source response and its input URL to the shared handler.
 */
package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmSourceProcessData

/** 处理源响应分发入口。 */
internal fun WmWorkspaceActivity.applySourceProcessResponse(data: WmSourceProcessData, inputUrl: String) {
    handleSourceProcessResponse(data, inputUrl)
}
