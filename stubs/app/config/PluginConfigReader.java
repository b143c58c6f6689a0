// Stand-in (glue) for the AGConnect plugin config reader: reads prefix+name's key from the
// app's shared preferences; null when absent.
package app.config;

import android.content.Context;

public class PluginConfigReader {
    public static String read(Context context, String name, String prefix, String key) {
        return context.getSharedPreferences(prefix + name, Context.MODE_PRIVATE).getString(key, null);
    }
}
