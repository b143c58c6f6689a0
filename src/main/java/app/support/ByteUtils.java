package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Byte and binder helpers of the push glue.
 */
public class ByteUtils {
    // Big-endian int of the first four bytes
    public static int toInt(byte[] bytes) {
        return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;
    }

    // Asks the OpenID service behind the binder for its id (transaction 1 returns a string)
    public static Object parseBinder(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(binder.getInterfaceDescriptor());
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static void release(IBinder binder) {
    }
}
