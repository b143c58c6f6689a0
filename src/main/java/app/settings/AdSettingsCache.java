package app.settings;

import android.content.Context;
import app.listener.AdCallbackHandler;
import java.util.LinkedHashMap;

/**
 * The ad settings cache: an AdCallbackHandler (kind 9) over an ordered map, one per process.
 */
public class AdSettingsCache {
    private static AdCallbackHandler cache;

    public static synchronized AdCallbackHandler getCache(Context context) {
        if (cache == null) {
            cache = new AdCallbackHandler(new LinkedHashMap(), 9);
        }
        return cache;
    }
}
