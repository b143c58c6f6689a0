// Stand-in for the GroMore GDT adapter's init config: the GDT app id.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationInitConfig {
    public String appId;
}
