// Stand-in for a comparator the build names com.google.gson.internal.l_2 (not part of Gson):
// nulls first, then Comparable order of values of one class, else their text.
package com.google.gson.internal;

import java.util.Comparator;

public class l_2 implements Comparator {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
