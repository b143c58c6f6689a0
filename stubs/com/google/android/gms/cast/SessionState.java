// Stand-in for Play services' SessionState: the load request that restores a session.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class SessionState {
    public final MediaLoadRequestData loadRequestData;
    public final JSONObject customData;

    public SessionState(MediaLoadRequestData loadRequestData, JSONObject customData) {
        this.loadRequestData = loadRequestData;
        this.customData = customData;
    }
}
