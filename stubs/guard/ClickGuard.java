// Stand-in (glue) for PictureSelector's double-click guard: true for a second click within 600 ms.
package guard;

import android.os.SystemClock;

public class ClickGuard {
    private static long last;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - last < 600;
        last = now;
        return fast;
    }
}
