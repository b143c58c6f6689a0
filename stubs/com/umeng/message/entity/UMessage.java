package com.umeng.message.entity;

import org.json.JSONObject;

/** Stand-in for Umeng push's UMessage: a push message (its raw JSON and custom content). */
public class UMessage {
    public JSONObject raw;
    public String custom;
}
