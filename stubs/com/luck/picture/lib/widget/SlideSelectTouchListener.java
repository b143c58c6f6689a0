// Part of the PictureSelector stand-in (glue-only name): slide selection; v is its first index.
package com.luck.picture.lib.widget;

public class SlideSelectTouchListener {
    public int v;
}
