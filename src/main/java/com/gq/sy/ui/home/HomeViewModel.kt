/*
 * Holds the legacy free-parse gate that the home, picture and text pages share, and hands the
 * check to WmParseFreeOrchestrator.
 */
package com.gq.sy.ui.home

import com.common.frame.base.BaseViewModel
import com.gq.sy.bean.wm.WmParseFreeOrchestrator

class HomeViewModel : BaseViewModel() {

    /** 旧版免费解析门槛：skip 时直接执行；否则会员放行，非会员消耗一次免费解析（用完跳会员页） */
    fun runLegacyParseGate(skip: Boolean, block: () -> Unit) {
        if (skip) block() else WmParseFreeOrchestrator.run(this, block)
    }
}
