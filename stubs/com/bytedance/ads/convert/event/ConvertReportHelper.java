package com.bytedance.ads.convert.event;

/**
 * Stand-in for Ocean Engine AppConvert's ConvertReportHelper (not served): no conversion service
 * here, so events are not sent.
 */
public final class ConvertReportHelper {
    private ConvertReportHelper() {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean isSuccess, int amount) {
    }
}
