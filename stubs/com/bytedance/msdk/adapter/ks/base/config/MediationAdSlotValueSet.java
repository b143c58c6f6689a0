// Stand-in for the GroMore Kuaishou adapter's ad slot values
// (com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet).
package com.bytedance.msdk.adapter.ks.base.config;

public class MediationAdSlotValueSet {
}
