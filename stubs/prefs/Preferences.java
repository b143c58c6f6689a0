// Stand-in (glue) for the push SDK's preference holder.
package prefs;

import support.PreferenceStore;

public class Preferences {
    public static final PreferenceStore store = new PreferenceStore();
}
