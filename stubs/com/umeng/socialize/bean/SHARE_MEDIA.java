package com.umeng.socialize.bean;

/** Stand-in for Umeng share's SHARE_MEDIA: the share targets (WeChat chat, WeChat moments). */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
