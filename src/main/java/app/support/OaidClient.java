/*
 * Obtains an advertising identifier by binding to one of two vendor identifier services chosen by
 * mode, and exposes it through OaidProvider. The constructor starts the bind at once and records
 * in state whether it succeeded; the OpenIdConnection built with this client and a variant number
 * is the ServiceConnection that receives the service's callbacks. getOaid may hold a background
 * thread on lock for up to three seconds while bound, then returns whatever result holds.
 * signatureSha1 computes the app's signing-certificate fingerprint from the client's context.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import java.security.MessageDigest;

import ads.bridge.AdapterHolder;
import connection.OpenIdConnection;
import logging.DebugLogger;

public final class OaidClient implements OaidProvider {
    public static boolean hwAvailable;
    public static boolean oppoAvailable;
    public final int mode;
    /**
     * 0 before binding, 1 when bindService returned true, 2 when it returned false or threw; only
     * 1 lets getOaid wait.
     */
    public volatile int state;
    /**
     * Volatile so a value written on another thread is seen by getOaid; mode 0 reads it as a
     * String, other modes as an AdapterHolder whose delegate is the String.
     */
    public volatile Object result;
    /**
     * Monitor that getOaid waits on; a notify on this object ends the wait before its timeout.
     */
    public final Object lock;
    public final Context context;
    public final ServiceConnection connection;

    public OaidClient(Context context, int mode) {
        switch (mode) {
            default: {
                this.mode = mode;
                this.state = 0;
                this.result = null;
                this.lock = new Object();
                this.context = context;
                // The connection gets this client and variant 1; the other service's branch passes
                // 2.
                this.connection = new OpenIdConnection(this, 1);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                boolean result = false;
                // Any exception from bindService is swallowed and counts as a failed bind, giving
                // state 2.
                try {
                    result = context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                }
                // 1 = bound, 2 = binding failed
                this.state = result ? 1 : 2;
            } break;
            case 1: {
                this.mode = mode;
                this.state = 0;
                this.result = null;
                this.lock = new Object();
                this.context = context;
                this.connection = new OpenIdConnection(this, 2);
                Intent intent = new Intent();
                // Targets an explicit component plus an action, unlike the other branch, which
                // names only a package.
                intent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                boolean result = false;
                try {
                    result = context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                }
                this.state = result ? 1 : 2;
            } break;
        }
    }

    /** Hex-encoded SHA1 of the app's first signing certificate, or an empty string on failure. */
    public static String signatureSha1(OaidClient client) {
        Context context = client.context;
        String sha1 = "";
        try {
            // Only the first signature is hashed; a missing package, null or empty array lands in
            // the catch and yields the empty string.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            StringBuilder builder = new StringBuilder();
            byte[] bytes = digest.digest(signatures[0].toByteArray());
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps two with a leading
                // zero: byte 0x0a becomes 0x10a, "10a", then "0a".
                builder.append(Integer.toHexString(bytes[i] & 0xff | 0x100).substring(1, 3));
            }
            sha1 = builder.toString();
        } catch (Exception e) {
        }
        return sha1;
    }

    @Override
    public final boolean isSupported() {
        switch (mode) {
            case 0: return hwAvailable;
            default: return oppoAvailable;
        }
    }

    @Override
    public final String getOaid() {
        switch (mode) {
            case 0: {
                // Waits only when bound and off the main thread, so the main thread is not held
                // here; after at most 3000 ms or an earlier notify it returns result as it stands,
                // possibly still null, and interruptions are swallowed.
                if (state == 1 && Looper.myLooper() != Looper.getMainLooper()) {
                    synchronized (lock) {
                        try {
                            DebugLogger.d("huawei's getOAID wait...");
                            lock.wait(3000L);
                        } catch (Exception e) {
                        }
                    }
                }
                return (String) this.result;
            }
            default: {
                if (state == 1 && Looper.myLooper() != Looper.getMainLooper()) {
                    synchronized (lock) {
                        try {
                            DebugLogger.d("oppo's getOAID wait...");
                            lock.wait(3000L);
                        } catch (Exception e) {
                        }
                    }
                }
                // A null result gives null; otherwise the String is read from the holder's
                // delegate field.
                return this.result == null ? null : (String) ((AdapterHolder) this.result).delegate;
            }
        }
    }
}
