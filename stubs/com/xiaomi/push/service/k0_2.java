// Stand-in for the Xiaomi/AGConnect decrypting config reader (obfuscated name k0_2): the context
// and the config name it reads.
package com.xiaomi.push.service;

import android.content.Context;

public class k0_2 {
    public final Context context;
    public final String name;

    public k0_2(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
