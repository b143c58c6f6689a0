// Stand-in for Play services' binder proxy base (obfuscated name a_2): holds the remote binder and
// the interface descriptor written at the head of each transaction.
package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder a;
    public final String b;

    public a_2(IBinder binder, String descriptor, int code) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    // A request parcel that starts with the interface token
    public Parcel B() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    // Sends the request one way and recycles it
    public void E(Parcel parcel, int code) {
        try {
            a.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            parcel.recycle();
        }
    }
}
