// Stand-in (glue) for the Xiaomi push "tiny data" item (kept in stubs/ so the push stand-ins can
// name it).
package app.support;

import java.util.Map;

public class DataItem {
    public String id;
    public String pkgName;
    public String packageName;
    public String appPackage;
    public String channel;
    public boolean fromSdk;
    public Map extras;
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
