// Stand-in for the Xiaomi/AGConnect decrypting config reader (obfuscated name k0_2): the context
// and the config name it reads.
package com.xiaomi.push.service;

import android.content.Context;

public class k0_2 {
    public Context context;
    public String name;
    // Tail of the value chain (a string-helper role): values print as name{v1, v2}
    public Object d;
    private final app.support.SdkHelper head = new app.support.SdkHelper(0);

    public k0_2(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public k0_2(String className) {
        this.name = className;
        this.d = head;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(name).append('{');
        String separator = "";
        for (Object node = head.next; node != null; node = ((app.support.SdkHelper) node).next) {
            builder.append(separator).append(((app.support.SdkHelper) node).value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
