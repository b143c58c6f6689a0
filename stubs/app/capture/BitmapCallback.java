// Stand-in (glue) for the video player's frame-capture callback.
package app.capture;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
