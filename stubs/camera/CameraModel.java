/*
 * Registers a one-shot launcher on the activity's result registry, keyed by the output file name,
 * then launches it. The launcher has no lifecycle owner, so it is unregistered by hand on the
 * result or when no camera app handles the launch.
 */
package camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.MediaPick;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import listener.SelectResultListener;

/**
 * Stand-in for PictureSelector's camera-only model (PictureSelectionCameraModel) under the name
 * the app imports: opens the system camera (1 photo, 2 video) with an output file in the app's
 * external Pictures / Movies folder, and hands the shot, filled from the file, to the listener;
 * no shot or no camera app = cancel.
 */
public class CameraModel {
    private final Object holder;
    private final int chooseMode;

    public CameraModel(Object holder, int chooseMode) {
        this.holder = holder;
        this.chooseMode = chooseMode;
    }

    public void forResult(SelectResultListener listener) {
        Activity activity = MediaPick.activityOf(holder);
        // Without a ComponentActivity, or while it is finishing, this returns before any launch,
        // and the listener gets neither a result nor a cancel.
        if (!(activity instanceof ComponentActivity) || activity.isFinishing()) return;
        boolean video = chooseMode == 2;
        File dir = activity.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        File out = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", out);
        AtomicReference<ActivityResultLauncher<Uri>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register(
                "camera-" + out.getName(),
                video ? new ActivityResultContracts.CaptureVideo() : new ActivityResultContracts.TakePicture(),
                ok -> {
                    launcher.get().unregister();
                    if (Boolean.TRUE.equals(ok) && out.length() > 0) {
                        ArrayList<LocalMedia> result = new ArrayList<>();
                        result.add(MediaPick.fill(MediaPick.media(out.getAbsolutePath(), video ? "video/mp4" : "image/jpeg")));
                        listener.onResult(result);
                    } else {
                        listener.onCancel();
                    }
                }));
        try {
            launcher.get().launch(uri);
        } catch (ActivityNotFoundException e) {
            launcher.get().unregister();
            listener.onCancel();
        }
    }
}
