// Stand-in for Play services' MediaStatus (obfuscated fields): playback rate d, queue data v,
// active track ids k, custom data o.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaStatus {
    public double d = 1.0;
    public Object v;
    public long[] k;
    public JSONObject o;
}
