package com.xiaomi.push.service;

import android.app.Activity;

import com.luck.picture.lib.MediaPick;
import com.luck.picture.lib.config.PictureSelectionConfig;

import listener.SelectResultListener;

/**
 * Stand-in for PictureSelector's selection model (PictureSelectionModel) under the obfuscated name
 * the app imports: built from the holder of the current Activity and a choose mode (1 images,
 * 2 videos); u sets the selection mode, b_3 is the config, o starts the pick.
 */
public class v0_2 {
    public final PictureSelectionConfig b_3 = new PictureSelectionConfig();
    private final Object holder;

    public v0_2(Object holder, int chooseMode) {
        this.holder = holder;
        b_3.a = chooseMode;
    }

    public v0_2 u(int selectionMode) {
        b_3.j = selectionMode;
        if (selectionMode == 1) b_3.k = 1;
        return this;
    }

    public void o(SelectResultListener listener) {
        Activity activity = MediaPick.activityOf(holder);
        if (activity == null || activity.isFinishing()) return;
        MediaPick.pick(activity, b_3, listener);
    }
}
