// Part of the PictureSelector stand-in (glue-only name): the grid selector: the page of media
// shown (K/J), the camera entry flag x, the grid adapter y, title bar o, grid m, page loader e,
// folder popup z and slide selection A.
package com.luck.picture.lib;

import android.content.Context;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import app.loader.FolderLoadCallback;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.SlideSelectTouchListener;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends PictureCommonFragment {
    public static int B;

    public static class GridAdapter {
        // Whether the camera entry is shown, and the page size
        public boolean c_3;
        public int d;
    }

    public static class TitleBar {
        public CharSequence title;

        public void setTitle(CharSequence title) {
            this.title = title;
        }
    }

    public static class Grid extends RecyclerView {
        // Whether more pages can load
        public boolean c;

        public Grid(Context context) {
            super(context);
        }

        public void setEnabledLoadMore(boolean enabled) {
            c = enabled;
        }
    }

    public static class PageLoader {
        public long bucketId;
        public int page;

        // Loads one page of a folder into the callback (the stand-in lists no pages)
        public void m(long bucketId, int page, int pageSize, FolderLoadCallback callback) {
            this.bucketId = bucketId;
            this.page = page;
            callback.result = new ArrayList();
        }
    }

    public final List<LocalMedia> shown = new ArrayList<>();
    public boolean x;
    public int d = 1;
    public final GridAdapter y = new GridAdapter();
    public final TitleBar o = new TitleBar();
    public Grid m;
    public final PageLoader e = new PageLoader();
    public PopupWindow z;
    public SlideSelectTouchListener A;

    public void K(ArrayList media) {
        J(media);
    }

    public void J(List media) {
        shown.clear();
        shown.addAll(media);
    }
}
