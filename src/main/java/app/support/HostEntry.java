/*
 * Holds one host's entry for one ISP, with a time to live and a creation time in milliseconds.
 * toJson and fromJson round-trip isp, ttl and the creation time (key ts); host stays outside the
 * JSON.
 */
package app.support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One fallback-host entry of a host for one isp, with its time to live.
 */
public class HostEntry {
    public final String host;
    public String isp = "";
    public long ttl;
    public long createdAt = System.currentTimeMillis();

    public HostEntry(String host) {
        this.host = host;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isp", isp);
        json.put("ttl", ttl);
        json.put("ts", createdAt);
        return json;
    }

    /**
     * getString and getLong throw on a missing key, and fields read before the throw stay
     * overwritten.
     */
    public void fromJson(JSONObject json) throws JSONException {
        isp = json.getString("isp");
        ttl = json.getLong("ttl");
        createdAt = json.getLong("ts");
    }

    public String describe() {
        return host + "@" + isp;
    }

    @Override
    public String toString() {
        return describe() + " ttl=" + ttl + "\n";
    }
}
