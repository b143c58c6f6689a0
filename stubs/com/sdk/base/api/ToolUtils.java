// Stand-in for the carrier SDK's tool helpers (glue-only name): the app's signing MD5 and the
// carrier cache.
package com.sdk.base.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.security.MessageDigest;

public class ToolUtils {
    public static String getAppMd5(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void clearCache(Context context) {
        context.getSharedPreferences("carrier_cache", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
