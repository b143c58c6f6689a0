// Stand-in for the Xiaomi push tiny-data store (obfuscated name c2_2). No push service runs here:
// items handed in wait in a list; i() gives the per-app key the stored file is encrypted with.
package com.xiaomi.push.service;

import android.content.Context;
import app.support.DataItem;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class c2_2 {
    public static final List<DataItem> pending = new ArrayList<>();

    public static void g(Context context, DataItem item) {
        synchronized (pending) {
            pending.add(item);
        }
    }

    public static byte[] i(Context context) {
        try {
            return MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[16];
        }
    }
}
