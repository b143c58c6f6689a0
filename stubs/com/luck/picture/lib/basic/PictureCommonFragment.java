// Part of the PictureSelector stand-in (glue-only names): the base of the selector's fragments.
// c() makes a LocalMedia for a path, d() toggles it in the selection (0 = done), f() hands the
// selection to the pick's result listener and closes, t() closes without a result.
package com.luck.picture.lib.basic;

import androidx.fragment.app.Fragment;
import com.luck.picture.lib.MediaPick;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

public class PictureCommonFragment extends Fragment {
    public PictureSelectionConfig f = new PictureSelectionConfig();
    public final ArrayList<LocalMedia> selected = new ArrayList<>();
    public media.ResultListener listener;

    public LocalMedia c(String path) {
        return MediaPick.fill(MediaPick.media(path, null));
    }

    public int d(LocalMedia media, boolean isSelected) {
        if (isSelected) {
            selected.remove(media);
        } else if (!selected.contains(media)) {
            selected.add(media);
        }
        return 0;
    }

    public void f() {
        if (listener != null) {
            listener.onResult(new ArrayList<>(selected));
        }
        close();
    }

    public void t() {
        if (listener != null) {
            listener.onCancel();
        }
        close();
    }

    private void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
