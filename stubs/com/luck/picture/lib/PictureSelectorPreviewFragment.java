// Part of the PictureSelector stand-in (glue-only name): the preview pager. D() takes the measured
// size of the current item.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;

public class PictureSelectorPreviewFragment extends PictureCommonFragment {
    public final ArrayList<LocalMedia> m = new ArrayList<>();
    public int currentPosition;
    public com.luck.picture.lib.magical.MagicalView n;
    public androidx.viewpager2.widget.ViewPager2 o;
    public final com.luck.picture.lib.adapter.PicturePreviewAdapter p = new com.luck.picture.lib.adapter.PicturePreviewAdapter();

    public static void D(PictureSelectorPreviewFragment fragment, int[] size) {
        if (size != null && size.length >= 2 && fragment.currentPosition < fragment.m.size()) {
            LocalMedia media = fragment.m.get(fragment.currentPosition);
            media.r = size[0];
            media.s = size[1];
        }
    }

    // The measured size of the item that opens the preview
    public static void C(PictureSelectorPreviewFragment fragment, int[] size) {
        D(fragment, size);
    }

    // Closes the preview without a result
    public void q() {
        t();
    }
}
