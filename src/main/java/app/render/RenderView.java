/*
 * Declares what a video render surface offers: frame capture to a bitmap, callback or file with an
 * original-size option, GL filter, matrix and renderer setup, render mode, its View and release.
 */
package app.render;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

import app.capture.BitmapCallback;
import app.capture.SaveCallback;
import app.gl.GlRenderer;

public interface RenderView {
    void startCapture(BitmapCallback callback, boolean originalSize);

    Bitmap captureBitmap();

    void saveFrame(File file, boolean originalSize, SaveCallback callback);

    void setGLEffectFilter(EffectFilter effectFilter);

    void setGLMVPMatrix(float[] matrix);

    void setGLRenderer(GlRenderer renderer);

    void setRenderMode(int renderMode);

    View getRenderView();

    void release();
}
