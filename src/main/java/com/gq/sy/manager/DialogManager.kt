package com.gq.sy.manager

import com.common.frame.lifecycle.ActivityManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gq.sy.constant.appInfo
import com.gq.sy.util.ShareUtil
import com.umeng.socialize.bean.SHARE_MEDIA

object DialogManager {

    /** Share panel for the app: WeChat friends or moments, with the share link of the data dictionary. */
    fun shareToFriend() {
        val activity = ActivityManager.currentActivity ?: return
        val platforms = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
        MaterialAlertDialogBuilder(activity)
            .setTitle("分享给好友")
            .setItems(arrayOf("微信好友", "朋友圈")) { _, which ->
                ShareUtil.shareWeb(platforms[which], appInfo.dataDictionary.shareUrl)
            }
            .show()
    }
}
