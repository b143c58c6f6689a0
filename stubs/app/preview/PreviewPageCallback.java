// Stand-in (glue) for PictureSelector's preview page-change callback.
package app.preview;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

public class PreviewPageCallback {
    public PictureSelectorPreviewFragment fragment;
}
