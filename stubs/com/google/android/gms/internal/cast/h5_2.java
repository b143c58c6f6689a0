// Stand-in for a Cast analytics record builder (obfuscated name h5_2): b is the record being
// built, b() gives it.
package com.google.android.gms.internal.cast;

public class h5_2 {
    public Object b;

    public h5_2(Object record) {
        this.b = record;
    }

    // Makes the record writable (it already is)
    public void d() {
    }

    public Object b() {
        return b;
    }
}
