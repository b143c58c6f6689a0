// Stand-in for the Cast analytics event builder (obfuscated name b2_2).
package com.google.android.gms.internal.cast;

public class b2_2 {
    public final c2_2 event = new c2_2();

    public Object e() {
        return event.transfer;
    }

    public void f(x1_2 transfer) {
        event.transfer = transfer;
    }

    public Object b() {
        return event;
    }
}
