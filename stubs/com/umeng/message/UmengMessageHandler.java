package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UmengMessageHandler (the served push 6.0.1 lacks the API the app calls
 * and carries native libraries): the app's hooks for arriving messages. The stand-in receives no
 * pushes, so nothing calls them.
 */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
