// Stand-in for Play services' base service client (obfuscated name a_2): it binds to the service
// named by q() and hands the connected binder through k(); o() gives that service interface.
// Play services are not on the device here, so the bind fails and o() reports "not connected".
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import com.google.android.gms.common.Feature;

public abstract class a_2 implements ServiceConnection {
    public final Context context;
    public final Looper looper;
    public final int id;
    public final Object config;
    public final Object connectionListener;
    public final Object failureListener;
    public IInterface service;

    public a_2(Context context, Looper looper, int id, Object config, Object connectionListener, Object failureListener) {
        this.context = context;
        this.looper = looper;
        this.id = id;
        this.config = config;
        this.connectionListener = connectionListener;
        this.failureListener = failureListener;
    }

    // Minimum Play services version
    public abstract int g();

    public abstract IInterface k(IBinder binder);

    public abstract Feature[] l();

    public abstract String p();

    public abstract String q();

    public boolean connect() {
        return context.bindService(new Intent(q()).setPackage("com.google.android.gms"), this, Context.BIND_AUTO_CREATE);
    }

    public IInterface o() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = k(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
