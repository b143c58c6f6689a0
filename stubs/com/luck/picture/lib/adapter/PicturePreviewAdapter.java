// Part of the PictureSelector stand-in (glue-only name): the preview pager's adapter; b(position)
// gives the page there.
package com.luck.picture.lib.adapter;

import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import java.util.HashMap;
import java.util.Map;

public class PicturePreviewAdapter {
    public final Map<Integer, BasePreviewHolder> holders = new HashMap<>();

    public BasePreviewHolder b(int position) {
        return holders.get(position);
    }
}
