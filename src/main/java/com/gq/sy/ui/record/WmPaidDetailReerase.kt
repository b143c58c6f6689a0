/*
 * Wraps one record and its activity as a no-argument callback that starts the reerase flow when
 * invoked.
 */
package com.gq.sy.ui.record

import com.gq.sy.bean.ParseBean
import com.gq.sy.bean.wm.WmRecordReeraseFlow

/** 通过 reeraseLauncher 启动重新擦除流程。 */
internal class WmPaidDetailReerase(
    private val activity: RecordActivity,
    private val record: ParseBean,
) : () -> Unit {

    /**
     * The intent is built on every call from the held record, so each launch uses the record as it
     * is at that moment.
     */
    override fun invoke() {
        activity.reeraseLauncher.launch(WmRecordReeraseFlow.buildReeraseIntent(activity, record))
    }
}
