// Part of the PictureSelector stand-in (glue-only name), kept in src/main/java rather than stubs/
// because it names app.cast.EventRelay (stubs/ is compiled before src/main/java): one grid cell:
// the check view c_3, the image b_3, the config f and the relay l to the selector fragment.
package com.luck.picture.lib.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import app.cast.EventRelay;
import app.selection.SelectionStore;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

public class BaseRecyclerMediaHolder {
    public EventRelay l;
    public View c_3;
    public ImageView b_3;
    public PictureSelectionConfig f = new PictureSelectionConfig();

    // Whether the media is in the selection
    public static boolean b(LocalMedia media) {
        return SelectionStore.selected.contains(media);
    }

    // Shows the cell as selected or not
    public void d(boolean selected) {
        if (c_3 != null) {
            c_3.setSelected(selected);
        }
    }
}
