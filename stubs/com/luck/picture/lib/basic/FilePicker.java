package com.luck.picture.lib.basic;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.MediaPick;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import listener.SelectResultListener;

/**
 * Stand-in for the picker entry FilePicker (from(fragment).chooseVideo(), then the options and
 * the result listener, which starts the pick): picks videos through MediaPick on the fragment's
 * Activity, one unless setSelectionMode says otherwise, and hands the picked items to the listener.
 */
public final class FilePicker {
    private final Fragment fragment;

    private FilePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static FilePicker from(Fragment fragment) {
        return new FilePicker(fragment);
    }

    public Builder chooseVideo() {
        return new Builder(fragment);
    }

    public static final class Builder {
        private final Fragment fragment;
        private final PictureSelectionConfig config = new PictureSelectionConfig();

        Builder(Fragment fragment) {
            this.fragment = fragment;
            config.a = 2;
            config.j = 1;
        }

        public Builder setSelectionMode(int mode) {
            config.j = mode;
            return this;
        }

        /** The stand-in's plain list posts no status events; kept for the call. */
        public Builder closeStatusEventBus(boolean close) {
            return this;
        }

        public void onResultCallbackListener(OnResultCallbackListener<LocalMedia> listener) {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) return;
            try {
                MediaPick.pick(activity, config, new SelectResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
            } catch (RuntimeException e) {
                listener.onCallbackError(e);
            }
        }
    }
}
