// Stand-in for Play services' CastDevice: a receiver's id and name.
package com.google.android.gms.cast;

public class CastDevice {
    public String deviceId;
    public String friendlyName;

    // The device a route's extras name, or null
    public static CastDevice b(android.os.Bundle extras) {
        if (extras == null || extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID") == null) {
            return null;
        }
        CastDevice device = new CastDevice();
        device.deviceId = extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID");
        return device;
    }
}
