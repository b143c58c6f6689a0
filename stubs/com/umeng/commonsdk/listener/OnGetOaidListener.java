package com.umeng.commonsdk.listener;

/** Stand-in for Umeng common's OnGetOaidListener (see UMConfigure for why Umeng common is stood in). */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
