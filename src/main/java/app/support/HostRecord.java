/*
 * Keeps one host name together with a list of HostEntry items distinguished by their isp, and
 * converts the record to and from JSON under the keys "host" and "fbs". Every instance method is
 * synchronized on the record, while the entries field itself is public. Entries are looked up by
 * the isp reported by IspTracker, replaced per isp, and pruned by age against their ttl.
 */
package app.support;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostRecord {
    /**
     * addOrReplaceEntry keeps at most one entry per isp, but loadFromJson appends without that
     * check, so JSON input can bring in duplicates.
     */
    public final ArrayList entries = new ArrayList<>();
    public String host;

    /**
     * A null or empty host throws IllegalArgumentException; the no-arg constructor instead leaves
     * host null until loadFromJson sets it.
     */
    public HostRecord(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("the host is empty");
        }
        this.host = str;
    }

    /**
     * Writes the same keys that loadFromJson reads, so its output can be loaded back; each entry
     * serializes itself.
     */
    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("host", this.host);
        JSONArray jsonArray = new JSONArray();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            jsonArray.put(((HostEntry) it.next()).toJson());
        }
        jsonObject.put("fbs", jsonArray);
        return jsonObject;
    }

    public final synchronized HostEntry findCurrentEntry() {
        // Scans from the end so that among entries sharing the current isp the last appended one
        // wins; returns null when none matches, including on an empty list.
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            HostEntry entry = (HostEntry) this.entries.get(i);
            if (TextUtils.equals(entry.isp, IspTracker.currentIsp())) {
                IspTracker tracker = IspTracker.getInstance();
                entry.describe();
                tracker.getClass();
                return entry;
            }
        }
        return null;
    }

    /**
     * Drops entries older than their ttl (at least ten days), and WIFI entries
     * older than their own ttl.
     */
    public final synchronized void removeExpired() {
        // Walking backwards keeps remove(i) from shifting entries that are still to be visited.
        for (int i = this.entries.size() - 1; i >= 0; i--) {
            HostEntry entry = (HostEntry) this.entries.get(i);
            long maxAge = entry.ttl;
            // Example: with a ttl of one day and an age of two days, a normal entry stays (its
            // limit is raised to ten days) but a "WIFI-" entry is removed, being checked against
            // its raw ttl.
            if (864000000L >= maxAge) {
                maxAge = 864000000L;
            }
            long age = System.currentTimeMillis() - entry.createdAt;
            if (age > maxAge || age > entry.ttl && entry.isp.startsWith("WIFI-")) {
                this.entries.remove(i);
            }
        }
    }

    public final synchronized void loadFromJson(JSONObject jSONObject) throws JSONException {
        // host is overwritten before the array is read, so a missing "fbs" key or a bad element
        // throws with host already changed and earlier entries already added; existing entries are
        // never cleared.
        this.host = jSONObject.getString("host");
        JSONArray jSONArray = jSONObject.getJSONArray("fbs");
        for (int i = 0; i < jSONArray.length(); i++) {
            // Each entry is created with the record's host before its fields are filled from JSON.
            HostEntry entry = new HostEntry(this.host);
            entry.fromJson(jSONArray.getJSONObject(i));
            this.entries.add(entry);
        }
    }

    public final synchronized void addOrReplaceEntry(HostEntry entry) {
        // Replaces the first entry with the same isp in place, keeping its position; if the loop
        // runs off the end, i equals size and the entry is appended instead.
        int i = 0;
        while (true) {
            if (i < this.entries.size()) {
                if (TextUtils.equals(((HostEntry) this.entries.get(i)).isp, entry.isp)) {
                    this.entries.set(i, entry);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (i >= this.entries.size()) {
            this.entries.add(entry);
        }
    }

    public HostRecord() {
    }

    @Override
    public final synchronized String toString() {
        StringBuilder stringBuilder;
        stringBuilder = new StringBuilder();
        // Host, a newline, then each entry's own toString with no separator.
        stringBuilder.append(this.host);
        stringBuilder.append("\n");
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            stringBuilder.append((HostEntry) it.next());
        }
        return stringBuilder.toString();
    }
}
