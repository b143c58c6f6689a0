// Stand-in for the Cast session analytics (obfuscated name l1_2): j marks a transfer in
// progress; events go to the logger a.
package com.google.android.gms.internal.cast;

import com.google.android.gms.cast.internal.Logger;
import java.util.ArrayList;
import java.util.List;

public class l1_2 {
    public static final Logger k = new Logger("SessionAnalytics");

    public static class Builder {
        public b2_2 b(m1_2 session) {
            return new b2_2();
        }
    }

    public static class EventLogger {
        public final List<c2_2> events = new ArrayList<>();

        public void b(c2_2 event, int code) {
            events.add(event);
        }
    }

    public boolean j;
    public m1_2 g = new m1_2();
    public final Builder b_3 = new Builder();
    public final EventLogger a = new EventLogger();

    // Starts a new analytics session if none is open
    public void c() {
        if (g == null) {
            g = new m1_2();
        }
    }
}
