// Stand-in for the OPPO push SDK's statistics: events are kept per event id (nothing is sent).
package com.heytap.msp.push.statis;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class StatisticUtils {
    public static final Map recorded = new HashMap();

    public static void statisticEvent(Context context, Map events) {
        synchronized (recorded) {
            recorded.putAll(events);
        }
    }
}
