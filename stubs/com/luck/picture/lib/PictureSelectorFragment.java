// Part of the PictureSelector stand-in (glue-only name): the grid selector; K() shows a page of
// media.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends PictureCommonFragment {
    public final List<LocalMedia> shown = new ArrayList<>();

    public void K(ArrayList media) {
        shown.clear();
        shown.addAll(media);
    }
}
