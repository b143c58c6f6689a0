/*
 * Asks PermissionX on the current FragmentActivity for the camera or for the storage permissions
 * of the running Android version. The block runs from the result callback, and only when all
 * requested permissions were granted.
 */
package com.gq.sy.manager

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.common.frame.lifecycle.ActivityManager
import com.gq.sy.constant.permissionDenyList
import com.hjq.toast.ToastUtils
import com.permissionx.guolindev.PermissionX

/**
 * Runs a block only once its permission is granted; a refusal is counted in permissionDenyList
 * and told to the user.
 */
object PermissionManager {

    fun requireStorePermission(functionName: String, block: () -> Unit) {
        val permissions = when {
            // API 33 and up asks for media images and video; 29 to 32 asks only for read access;
            // older versions ask for read and write.
            Build.VERSION.SDK_INT >= 33 -> listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            Build.VERSION.SDK_INT >= 29 -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        request(functionName, permissions, block)
    }

    fun requireCameraPermission(functionName: String, block: () -> Unit) {
        request(functionName, listOf(Manifest.permission.CAMERA), block)
    }

    private fun request(functionName: String, permissions: List<String>, block: () -> Unit) {
        // Without a current FragmentActivity this returns silently: no prompt, no count, and the
        // block never runs.
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity ?: return
        PermissionX.init(activity).permissions(permissions).request { allGranted, _, deniedList ->
            if (allGranted) {
                block()
            } else {
                permissionDenyList = permissionDenyList.apply {
                    // The first denial of a permission stores 1 and the next stores 2; the changed
                    // map is then assigned back to permissionDenyList.
                    deniedList.forEach { put(it, (get(it) ?: 0) + 1) }
                }
                ToastUtils.show("未获得权限，无法$functionName")
            }
        }
    }
}
