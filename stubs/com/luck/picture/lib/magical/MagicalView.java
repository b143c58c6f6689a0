// Part of the PictureSelector stand-in (glue-only name): the preview's zoom view; k() sets the
// size it animates from.
package com.luck.picture.lib.magical;

import android.content.Context;
import android.widget.FrameLayout;

public class MagicalView extends FrameLayout {
    public int startWidth;
    public int startHeight;

    public MagicalView(Context context) {
        super(context);
    }

    public void k(int width, int height) {
        startWidth = width;
        startHeight = height;
    }
}
