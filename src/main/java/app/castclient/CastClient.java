package app.castclient;

import app.cast.CastLogger;

/**
 * Cast client state as the status update sees it: the last application status, whether the
 * first update is pending, and the controller told of changes.
 */
public class CastClient {
    public static final CastLogger LOGGER = new CastLogger("CastClient");
    public String lastStatus;
    public boolean firstStatusUpdate = true;
    public com.google.android.gms.internal.cast.z_2 statusController;
}
