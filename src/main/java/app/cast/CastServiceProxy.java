package app.cast;

import android.os.IBinder;

/**
 * Client proxy of the Cast device-controller service.
 */
public class CastServiceProxy extends com.google.android.gms.internal.cast.a_2 {
    public CastServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
