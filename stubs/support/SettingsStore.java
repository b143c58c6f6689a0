// Stand-in (glue) for the stats settings store (shared preferences "stat_settings").
package support;

import android.content.Context;

public class SettingsStore {
    private static SettingsStore instance;
    private final Context context;

    private SettingsStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public void putLong(String key, long value) {
        context.getSharedPreferences("stat_settings", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
