// Stand-in for Play services' MediaLoadRequestData: what a receiver loads to resume a session.
package com.google.android.gms.cast;

import org.json.JSONObject;

/**
 * Stores each constructor argument except the four credential strings, which this stub drops,
 * unlike Play services, whose request keeps them.
 */
public class MediaLoadRequestData {
    public final MediaInfo mediaInfo;
    public final Object queueData;
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;
    public final long[] activeTrackIds;
    public final JSONObject customData;
    public final long requestId;

    public MediaLoadRequestData(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime, double playbackRate,
                                long[] activeTrackIds, JSONObject customData, String credentials, String credentialsType,
                                String atvCredentials, String atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
        this.requestId = requestId;
    }
}
