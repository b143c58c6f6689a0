// Stand-in for Play services' ConnectionResult: b_3 is the status code (0 = success).
package com.google.android.gms.common;

public class ConnectionResult {
    public final int b_3;

    public ConnectionResult(int statusCode) {
        this.b_3 = statusCode;
    }
}
