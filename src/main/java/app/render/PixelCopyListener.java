/*
 * Receives a PixelCopy result, hands the target bitmap to the callback only when the copy
 * succeeded, and then stops the handler thread it was given.
 */
package app.render;

import android.graphics.Bitmap;
import android.os.HandlerThread;
import android.view.PixelCopy;

import app.capture.BitmapCallback;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final BitmapCallback callback;
    public final Bitmap bitmap;
    public final HandlerThread thread;

    public PixelCopyListener(BitmapCallback callback, Bitmap bitmap, HandlerThread thread) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.thread = thread;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        if (result == PixelCopy.SUCCESS) {
            this.callback.onBitmap(this.bitmap);
        }
        // This runs on failure too, so a failed copy ends the thread without ever calling back.
        this.thread.quitSafely();
    }
}
