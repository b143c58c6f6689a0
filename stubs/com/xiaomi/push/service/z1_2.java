// Stand-in for the Xiaomi push tiny-data upload job (obfuscated name z1_2): one batch of items
// of one package, handed to the push service.
package com.xiaomi.push.service;

import java.util.List;

public class z1_2 implements Runnable {
    public final a2_2 service;
    public final String appPackage;
    public final List batch;
    public final String packageName;

    public z1_2(a2_2 service, String appPackage, List batch, String packageName) {
        this.service = service;
        this.appPackage = appPackage;
        this.batch = batch;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        synchronized (service.uploaded) {
            service.uploaded.add(batch);
        }
    }
}
