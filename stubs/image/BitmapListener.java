// Stand-in (glue) for an image-loaded callback.
package image;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
