/*
 * Receives binder calls whose payload is one optional Bundle. The constructor registers the stub
 * under its descriptor, onTransact checks the interface token and unparcels the Bundle, and
 * subclasses act on it in onBundle.
 */
package app.cast;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local end of a binder callback: a transaction with the given code carries one Bundle, which is
 * handed to onBundle.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final int code;

    public BinderStub(String descriptor, int code) {
        attachInterface(this, descriptor);
        this.code = code;
    }

    public abstract void onBundle(Bundle bundle);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int transactCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside the user range, such as the interface query, get Binder's default
        // handling.
        if (transactCode < IBinder.FIRST_CALL_TRANSACTION || transactCode > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(transactCode, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        // A leading int of 0 means the sender wrote no Bundle, so onBundle gets null.
        onBundle(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
