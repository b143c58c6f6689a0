package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for Umeng share's UMImage: an image to share (bitmap, drawable resource or URL/path). */
public class UMImage {
    public final Context context;
    public final Bitmap bitmap;
    public final String url;
    UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.bitmap = null;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
