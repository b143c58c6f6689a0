// Stand-in for the GroMore (bytedance) value set: typed values by integer key.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class ValueSet {
    public final SparseArray<Object> values = new SparseArray<>();

    public Object get(int key) {
        return values.get(key);
    }
}
