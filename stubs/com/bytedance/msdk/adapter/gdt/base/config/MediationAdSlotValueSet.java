// Stand-in for the GroMore GDT adapter's ad slot values.
package com.bytedance.msdk.adapter.gdt.base.config;

public class MediationAdSlotValueSet {
}
