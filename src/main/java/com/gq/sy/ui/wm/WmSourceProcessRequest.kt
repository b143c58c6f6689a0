package com.gq.sy.ui.wm

import com.gq.sy.bean.wm.WmSourceProcessData
import com.gq.sy.bean.wm.WmSubtitleRegion
import com.gq.sy.http.NetManager

/** 处理入队请求。 */
internal suspend fun WmWorkspaceActivity.requestSourceProcessData(
    sourceIdForApi: Long,
    durationSec: Int?,
    subtitleRegion: WmSubtitleRegion?
): WmSourceProcessData =
    NetManager.wmSourceProcessSuspend(sourceIdForApi, wmProcessType, durationSec, subtitleRegion)
