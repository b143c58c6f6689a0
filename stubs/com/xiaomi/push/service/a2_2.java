// Stand-in for the Xiaomi push service (obfuscated name a2_2): a is its job queue. No push
// server is reached here: jobs run at once and uploads stop at the stand-in.
package com.xiaomi.push.service;

import java.util.ArrayList;
import java.util.List;

public class a2_2 {
    public static class Jobs {
        public void a(Runnable job) {
            job.run();
        }
    }

    public final Jobs a = new Jobs();
    public final List<List> uploaded = new ArrayList<>();
}
