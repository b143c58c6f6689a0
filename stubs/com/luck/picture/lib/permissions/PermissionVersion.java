package com.luck.picture.lib.permissions;

import android.Manifest;
import android.os.Build;

/**
 * Stand-in for the picker's PermissionVersion: the storage permission a video pick asks for on
 * this Android version.
 */
public final class PermissionVersion {
    private PermissionVersion() {
    }

    public static String getStoragePermission() {
        return Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
