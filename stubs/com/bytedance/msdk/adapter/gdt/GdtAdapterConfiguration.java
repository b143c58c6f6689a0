// Stand-in for the GroMore GDT adapter configuration.
package com.bytedance.msdk.adapter.gdt;

public class GdtAdapterConfiguration {
}
