// Stand-in (glue) for the push SDK's preference store.
package support;

import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences preferences;

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
