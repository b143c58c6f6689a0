package app.support;

import android.content.Context;

/**
 * Reads an SDK's plain (not encrypted) config: ref is the context, name the config file.
 */
public class SdkTaskHandler {
    public final Object ref;
    public final String name;

    public SdkTaskHandler(Context context, String name) {
        this.ref = context;
        this.name = name;
    }
}
