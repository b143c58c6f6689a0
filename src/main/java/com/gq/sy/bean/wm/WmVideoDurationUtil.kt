package com.gq.sy.bean.wm

/** 同一个时长工具，bean.wm 的调用方以此名引用 */
typealias WmVideoDurationUtil = com.gq.sy.util.WmVideoDurationUtil
