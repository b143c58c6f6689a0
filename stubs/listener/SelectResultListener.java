package listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's OnResultCallbackListener under the name the app imports: the
 * picked media, or cancel.
 */
public interface SelectResultListener {
    void onResult(ArrayList<LocalMedia> result);

    void onCancel();
}
