package app.support;

/**
 * Holds the network info the push service last saw; null before it saw any.
 */
public class NetworkInfoProvider {
    public static volatile NetworkInfoCache cache;

    public static NetworkInfoCache current() {
        return cache;
    }
}
