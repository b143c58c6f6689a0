// Stand-in for the Xiaomi push tiny-data checks (obfuscated name j1_2).
package com.xiaomi.push.service;

import app.support.DataItem;
import java.util.UUID;

public class j1_2 {
    // true when the item must not be uploaded (no category or counter)
    public static boolean d(DataItem item, boolean fromSdk) {
        return item == null || item.channel == null && item.extras == null;
    }

    // A fresh item id
    public static String a() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
