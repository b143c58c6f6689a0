package com.luck.picture.lib.interfaces;

import java.util.List;

/**
 * Stand-in for PictureSelector's OnResultCallbackListener in the form the app's FilePicker calls
 * it: the picked items, a cancel, or the error that stopped the pick.
 */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();

    void onCallbackError(Exception e);
}
