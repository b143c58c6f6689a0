package app.task2;

import android.content.Context;

/**
 * Loads one GDT native ad; ad stays null until the SDK delivers one (never here: no ad SDK).
 */
public class NativeLoader {
    public interface Ad {
        boolean isValid();
    }

    public Ad ad;

    // 2 when a valid ad is loaded, else 4 (the same status StatusCallable kind 0 gives)
    public Object checkValid() {
        return ad != null && ad.isValid() ? 2 : 4;
    }

    public void load(Context context) {
    }
}
