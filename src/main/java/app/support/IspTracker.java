package app.support;

/**
 * Names the network the device is on; without a known carrier every entry is under "unknown".
 */
public class IspTracker {
    private static final IspTracker INSTANCE = new IspTracker();

    public static IspTracker getInstance() {
        return INSTANCE;
    }

    public static String currentIsp() {
        return "unknown";
    }
}
