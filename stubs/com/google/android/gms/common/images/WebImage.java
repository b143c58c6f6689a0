// Stand-in for Play services' WebImage: an image url (b_3) with its size.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    public final Uri b_3;

    public WebImage(Uri uri) {
        this.b_3 = uri;
    }
}
