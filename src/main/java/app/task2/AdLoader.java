package app.task2;

import android.content.Context;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

/**
 * Loads one GDT ad for a slot.
 */
public interface AdLoader {
    void load(Context context, MediationAdSlotValueSet slot);
}
