// Stand-in for Play services' MediaInfo: the content id and type.
package com.google.android.gms.cast;

public class MediaInfo {
    public String contentId;
    public String contentType;
}
