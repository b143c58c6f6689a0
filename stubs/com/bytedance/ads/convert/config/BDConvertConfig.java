package com.bytedance.ads.convert.config;

/** Stand-in for Ocean Engine AppConvert's BDConvertConfig (not served): the init options. */
public class BDConvertConfig {
    public boolean enableLog;
    public boolean autoSendLaunchEvent;
}
