// Stand-in for a Cast session task holder (obfuscated name c): c_3 is the session helper it serves.
package com.google.android.gms.internal.cast;

public class c {
    public Object c_3;
}
