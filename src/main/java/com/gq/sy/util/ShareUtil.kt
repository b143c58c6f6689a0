/*
 * Wraps the share SDK's ShareAction, and each call binds to ActivityManager's current activity.
 * When there is no current activity, the call does nothing. Some methods open a chooser limited to
 * the WEIXIN and WEIXIN_CIRCLE targets through open(). Others send straight to a chosen platform
 * through share(). Image and web shares attach the app logo resource as the thumbnail.
 */
package com.gq.sy.util

import android.graphics.Bitmap
import com.common.frame.extension.getString
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.R
import com.gq.sy.constant.appInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

object ShareUtil {


    /**
     * Opens the chooser with the bitmap as the image and the logo as its thumbnail.
     */
    fun shareBitmap(bitmap: Bitmap) {
        val act = ActivityManager.currentActivity
        act?.let {
            val umImage = UMImage(act, bitmap)
            val thumb = UMImage(act, R.mipmap.ic_logo)
            umImage.setThumb(thumb)
            ShareAction(act)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    /**
     * Skips the chooser and sends the bitmap directly to the given platform.
     */
    fun shareBitmap(shareType: SHARE_MEDIA, bitmap: Bitmap) {
        val act = ActivityManager.currentActivity
        act?.let {
            val umImage = UMImage(act, bitmap)
            val thumb = UMImage(act, R.mipmap.ic_logo)
            umImage.setThumb(thumb)
            ShareAction(act)
                .withMedia(umImage)
                .setPlatform(shareType).share()
        }
    }

    /**
     * The title and description come from string resources, not from the caller.
     */
    fun shareVideo(url: String) {
        ActivityManager.currentActivity?.let {
            val video = UMVideo(url)
            video.title = R.string.wm_record_share_title.getString()
            video.description = R.string.wm_record_share_desc.getString()
            ShareAction(it)
                .withMedia(video)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    fun shareText(content: String) {
        val act = ActivityManager.currentActivity
        act?.let {
            ShareAction(it)
                .withText(content)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    /**
     * The url is given to UMImage as the image source, not shared as a link.
     */
    fun shareImage(url: String) {
        val act = ActivityManager.currentActivity
        act?.let {
            val umImage = UMImage(act, url)
            val thumb = UMImage(act, R.mipmap.ic_logo)
            umImage.setThumb(thumb)
            ShareAction(it)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }

    }

    /**
     * When the caller leaves out title or desc, the defaults are read from appInfo.dataDictionary
     * at the time of each call.
     */
    fun shareWeb(
        shareType: SHARE_MEDIA,
        url: String,
        title: String = appInfo.dataDictionary.shareTitle,
        desc: String = appInfo.dataDictionary.shareContent,
    ) {
        val act = ActivityManager.currentActivity
        act?.let {
            val web = UMWeb(url)
            web.title = title
            val icon = UMImage(act, R.mipmap.ic_logo)
            web.setThumb(icon)
            web.description = desc
            ShareAction(it)
                .withMedia(web)
                .setPlatform(shareType).share()
        }

    }
}
