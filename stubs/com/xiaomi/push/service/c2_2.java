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
    // Lock of the tiny-data file
    public static final Object c = new Object();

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

    // Appends one item to the tiny-data file: a 4-byte length, then the item as JSON, encrypted
    // with AES/CBC under the per-app key (the key is also the IV)
    public static void l(Context context, DataItem item) throws Exception {
        org.json.JSONObject json = new org.json.JSONObject();
        json.put("id", item.id).put("pkgName", item.pkgName).put("packageName", item.packageName)
                .put("appPackage", item.appPackage).put("channel", item.channel).put("fromSdk", item.fromSdk)
                .put("timestamp", item.timestamp);
        byte[] key = i(context);
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(key, 0, 16));
        byte[] data = cipher.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
        try (java.io.DataOutputStream out = new java.io.DataOutputStream(new java.io.FileOutputStream(new java.io.File(context.getFilesDir(), "tiny_data.data"), true))) {
            out.writeInt(data.length);
            out.write(data);
        }
    }
}
