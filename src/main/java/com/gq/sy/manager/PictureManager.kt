/*
 * Opens image and video pickers and camera captures, each behind a permission request from
 * PermissionManager, and hands the chosen LocalMedia to an optional callback. Album and video
 * picks build a v0_2 model on the activity and set the shared static PictureSelectionConfig.K0 to
 * SelectorStyleDefaults.style. They then adjust the model's PictureSelectionConfig and start the
 * pick with a SelectResultListener. Camera capture and recording go through CameraModel.forResult
 * instead. A null activity means nothing opens and no callback runs, and cancelling also runs no
 * callback.
 */
package com.gq.sy.manager

import android.app.Activity
import camera.CameraModel
import com.common.frame.base.getImageWidthHeight
import com.common.frame.extension.getColor
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.R
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.xiaomi.push.service.v0_2
import listener.SelectResultListener
import ads.bridge.AdapterHolder
import app.style.StyleHolder
import java.util.Arrays

object PictureManager {

    /**
     * Built once, when the object is first used; the theme color is read into tint and the same
     * value goes to several style fields.
     */
    val pictureSelectorStyle = StyleHolder().apply {
        val tint = getColor(R.color.color_theme)
        titleBarStyle = TitleBarStyle().apply {
            b = com.common.frame.R.mipmap.ic_back_white
            c = com.common.frame.R.mipmap.ic_back_white
        }
        selectMainStyle = SelectMainStyle().apply {
            s = tint
            w = tint
            k = tint
            n = true
            o = true
        }
        bottomNavBarStyle = BottomNavBarStyle().apply {
            f = tint
            h = tint
            k = tint
            o = tint
        }
    }

    /**
     * The activity defaults to the current activity at the moment of the call, not when permission
     * is granted; only the first picked item reaches the callback, and an empty result calls
     * nothing.
     */
    fun openAlbum(functionName:String = "查看相册", activity:Activity? = ActivityManager.getCurrentActivity(),callback:((LocalMedia)->Unit)?=null){
        PermissionManager.requireStorePermission(functionName){
            activity?.let { ac ->
                val model = v0_2(AdapterHolder(ac), 1)
                PictureSelectionConfig.K0 = SelectorStyleDefaults.style
                model.u(1)
                // The cast throws ClassCastException if b_3 is not a PictureSelectionConfig, so it
                // has to come after the model is created.
                val config = model.b_3 as PictureSelectionConfig
                config.D = false
                // Q is appended to, not replaced: addAll keeps whatever entries the config already
                // held and adds these three MIME strings.
                config.Q.addAll(Arrays.asList("image/jpeg", "image/png", "image/jpg"))
                model.o(object : SelectResultListener {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        if(result.isNotEmpty()){
                            callback?.invoke(result[0])
                        }
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }


    fun openCamera(functionName:String = "拍摄", activity:Activity? = ActivityManager.getCurrentActivity(), callback:((LocalMedia)->Unit)?=null) {
        PermissionManager.requireCameraPermission(functionName){
            activity?.let {
                // CameraModel is built with 1 here and with 2 in openVideo, and only this path
                // fills in size fields before calling back.
                CameraModel(AdapterHolder.fromContext(it),1).forResult(object :
                    SelectResultListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if(result.isNotEmpty()){
                        // fill in the picture's size before handing it over
                        it.getImageWidthHeight(result[0].c){
                            result[0].r = it.width
                            result[0].s = it.height
                            callback?.invoke(result[0])
                        }
                    }
                }

                override fun onCancel() {

                }

            })
            }
        }
    }


    /**
     * num is the requested count, 9 by default; unlike the single-pick methods, the whole list is
     * passed through, even when it is empty.
     */
    fun openMultipleAlbum(functionName:String = "查看相册", activity:Activity? = ActivityManager.getCurrentActivity(),num:Int = 9,callback:((ArrayList<LocalMedia>)->Unit)? = null) {
        PermissionManager.requireStorePermission(functionName){
            activity?.let {
                val model = v0_2(AdapterHolder(it), 1)
                PictureSelectionConfig.K0 = SelectorStyleDefaults.style
                model.u(2)
                val config = model.b_3 as PictureSelectionConfig
                config.D = false
                config.Q.addAll(Arrays.asList("image/jpeg", "image/png", "image/jpg"))
                // If j is already 1, the count is forced to 1 whatever num says; for example, j =
                // 1 with num = 9 gives k = 1, while any other j with num = 4 gives k = 4.
                config.k = if (config.j == 1) 1 else num
                model.o(object :
                        SelectResultListener {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            callback?.invoke(result)
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }


    /**
     * Takes no activity parameter: the current activity is looked up inside the permission
     * callback, so it is the one in front once the permission step has finished.
     */
    fun openVideo(functionName:String = "录像",callback:((LocalMedia)->Unit)? = null){
        PermissionManager.requireCameraPermission(functionName){
            val activity = ActivityManager.getCurrentActivity()
            activity?.let {
                CameraModel(AdapterHolder.fromContext(it),2).forResult(object :
                    SelectResultListener {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if(result.isNotEmpty()){
                        callback?.invoke(result[0])
                    }
                }

                override fun onCancel() {

                }

            })
            }
        }
    }

    /**
     * Same flow as openAlbum but with 2 passed to v0_2 and k fixed at 1; no MIME strings are added
     * and D is left as it was.
     */
    fun selectSingleVideo(functionName:String = "选择视频", activity:Activity? = ActivityManager.getCurrentActivity(),callback:((LocalMedia)->Unit)? = null){
        PermissionManager.requireStorePermission(functionName){
            activity?.let { ac ->
                val model = v0_2(AdapterHolder(ac), 2)
                model.u(1)
                PictureSelectionConfig.K0 = SelectorStyleDefaults.style
                val config = model.b_3 as PictureSelectionConfig
                config.k = 1
                model.o(object : SelectResultListener {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                            if(result.isNotEmpty()){
                                callback?.invoke(result[0])
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

    /**
     * Uses the same count rule as openMultipleAlbum, but here an empty result list is dropped
     * instead of being passed on.
     */
    fun selectVideo(functionName:String = "选择视频", activity:Activity? = ActivityManager.getCurrentActivity(),num:Int = 9,callback:((ArrayList<LocalMedia>)->Unit)? = null){
        PermissionManager.requireStorePermission(functionName){
            activity?.let { ac ->
                val model = v0_2(AdapterHolder(ac), 2)
                model.u(2)
                PictureSelectionConfig.K0 = SelectorStyleDefaults.style
                val config = model.b_3 as PictureSelectionConfig
                config.k = if (config.j == 1) 1 else num
                model.o(object : SelectResultListener {
                        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                            if(result.isNotEmpty()){
                                callback?.invoke(result)
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            }
        }
    }

}
