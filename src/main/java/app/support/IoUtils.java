/*
 * File and JSON helpers: create a file together with its missing parent directories, close a
 * stream while ignoring IOException, and fill a DataItem from UTF-8 JSON bytes.
 */
package app.support;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * File helpers of the push glue.
 */
public class IoUtils {
    public static void ensureFileExists(File file) throws IOException {
        // An existing file is left untouched. Parents are made first because createNewFile throws
        // IOException when the directory is missing.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Reads one stored tiny-data item (JSON) into the item
    public static void fillFromBytes(DataItem item, byte[] bytes) throws JSONException {
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        // optString with a null fallback leaves absent keys null; optBoolean gives false and
        // optLong gives 0 when a key is missing.
        item.id = json.optString("id", null);
        item.pkgName = json.optString("pkgName", null);
        item.packageName = json.optString("packageName", null);
        item.appPackage = json.optString("appPackage", null);
        item.channel = json.optString("channel", null);
        item.fromSdk = json.optBoolean("fromSdk");
        item.setTimestamp(json.optLong("timestamp"));
    }
}
