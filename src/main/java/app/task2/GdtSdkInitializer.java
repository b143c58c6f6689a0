package app.task2;

import android.content.Context;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;

/**
 * Initializes the GDT SDK for GroMore; the SDK is not present, so it only records the app id.
 */
public class GdtSdkInitializer {
    public String appId;
    public boolean initialized;

    public void initialize(MediationInitConfig config) {
        appId = config == null ? null : config.appId;
        initialized = true;
    }

    public void init(Context context, GdtAdapterConfiguration configuration, MediationInitConfig config) {
        initialize(config);
    }
}
