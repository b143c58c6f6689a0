package app.support;

/**
 * The last seen network: its type (0 mobile, 1 wifi, 6 wimax) and subtype name.
 */
public class NetworkInfoCache {
    public int type = -1;
    public String subtypeName;

    public int getType() {
        return type;
    }

    public String getSubtypeName() {
        return subtypeName;
    }
}
