package com.tencent.mm.opensdk.openapi;

/**
 * Stand-in for the WeChat OpenSDK's IWXAPI: the served wechat-sdk-android 6.8.34 has this API but
 * its implementation (WXApiImplV10) fails bytecode verification under Robolectric (VerifyError
 * "Expecting a stackmap frame") at the app's call, WXAPIFactory.createWXAPI in MyApp.init.
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
