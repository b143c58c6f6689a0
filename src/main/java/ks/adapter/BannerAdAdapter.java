package ks.adapter;

import com.bytedance.msdk.adapter.ks.base.proto.MediationBaseAdBridge;

/**
 * A Kuaishou banner bridged to GroMore; its events go to mGMAd.
 */
public class BannerAdAdapter extends MediationBaseAdBridge {
}
