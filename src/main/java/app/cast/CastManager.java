package app.cast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.zzav;
import java.util.HashMap;
import java.util.Map;

/**
 * State of one Cast connection: its channels by namespace, the device, the receiver app and the
 * device's volume, input and standby state, with the listener told of changes.
 */
public class CastManager {
    public static final CastLogger LOGGER = new CastLogger("CastClient");
    public static final CastLogger logger = LOGGER;

    public final Map channels = new HashMap();
    public CastDevice device;
    public String applicationStatus;
    public boolean firstStatusUpdate = true;
    public com.google.android.gms.internal.cast.z_2 castApi;
    public com.google.android.gms.internal.cast.z_2 listener;
    public ApplicationMetadata applicationMetadata;
    public double volume;
    public boolean muted;
    public boolean firstDeviceStatusUpdate = true;
    public int activeInputState = -1;
    public int standbyState = -1;
    public zzav deviceState;
}
