// Stand-in for Play services' parcel helper (obfuscated name w_2).
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.Parcel;

public class w_2 {
    // Writes the callback's binder (or null) into the parcel
    public static void d(Parcel parcel, IInterface callback) {
        parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
    }
}
