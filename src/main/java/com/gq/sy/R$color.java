/*
 * Each static field holds the integer ID of one color resource, which callers pass to Android
 * resource lookups to get the actual color value. No method or shared state links the fields. The
 * class only groups them under one name, and callers read each one directly.
 */
package com.gq.sy;

/**
 * The fields are static but not final, so they are not compile-time constants: every use reads the
 * field at runtime rather than having the number inlined into the caller.
 */
public final class R$color {
    /**
     * IDs follow the Android 0xPPTTEEEE layout. The top byte 0x7f marks the app's own package, the
     * next byte 0x06 is the resource type shared by every field here, and the low 16 bits are the
     * entry, so black is entry 0x0028.
     */
    public static int black = 0x7f060028;
    public static int color_000000_80 = 0x7f06004f;
    public static int color_001111 = 0x7f060050;
    public static int color_111111 = 0x7f060051;
    public static int color_24559D = 0x7f060052;
    public static int color_29BCE8_12 = 0x7f060053;
    public static int color_2A2C2E = 0x7f060054;
    public static int color_3073FF = 0x7f060055;
    public static int color_30CF63 = 0x7f060056;
    /**
     * Entries ascend but are not contiguous (0x0056 is followed by 0x0058), so an ID cannot be
     * derived from its neighbour plus one.
     */
    public static int color_58BE6A = 0x7f060058;
    public static int color_5D7095 = 0x7f060059;
    public static int color_6B3E08 = 0x7f06005b;
    public static int color_7F7F7F_14 = 0x7f06005c;
    public static int color_83610F = 0x7f06005e;
    public static int color_959599 = 0x7f06005f;
    public static int color_999999 = 0x7f060060;
    public static int color_9999A3 = 0x7f060061;
    public static int color_9E9E9E = 0x7f060062;
    public static int color_9E9E9E_20 = 0x7f060063;
    public static int color_9E9E9E_50 = 0x7f060064;
    public static int color_9EA5AF = 0x7f060065;
    public static int color_9EA5AF_10 = 0x7f060066;
    public static int color_9EA5AF_7 = 0x7f060067;
    public static int color_A0A4A6 = 0x7f060068;
    public static int color_A0A4A6_10 = 0x7f060069;
    public static int color_A8EA7C = 0x7f06006a;
    public static int color_C6C8CA = 0x7f06006b;
    public static int color_CDCDCD = 0x7f06006c;
    public static int color_D0D0D8_10 = 0x7f06006d;
    public static int color_E39A4E = 0x7f06006e;
    public static int color_E9E9EF = 0x7f06006f;
    public static int color_EA1A1A = 0x7f060070;
    public static int color_F06262 = 0x7f060071;
    public static int color_F0F1FF = 0x7f060072;
    public static int color_F4F4FA = 0x7f060073;
    public static int color_F6F6F9 = 0x7f060074;
    public static int color_F8F8F8 = 0x7f060075;
    public static int color_F9F9F9 = 0x7f060076;
    public static int color_FD6401 = 0x7f060077;
    public static int color_FEFEFE = 0x7f060078;
    public static int color_FF5883_12 = 0x7f060079;
    public static int color_FF774E = 0x7f06007a;
    public static int color_FF9B51 = 0x7f06007b;
    public static int color_FFB220 = 0x7f06007c;
    public static int color_FFFFFF_30 = 0x7f06007d;
    public static int color_line = 0x7f06007e;
    public static int color_theme = 0x7f060081;
    public static int color_theme_10 = 0x7f060082;
    public static int color_theme_transparency = 0x7f060083;
    /**
     * Numbering jumps here from entry 0x0083 to 0x032d, another reason to refer to each field by
     * name rather than by offset.
     */
    public static int mine_quota_ribbon = 0x7f06032d;
    public static int mine_vip_body = 0x7f06032e;
    public static int mine_vip_subtitle = 0x7f06032f;
    public static int mine_vip_title = 0x7f060330;
    public static int transparent = 0x7f0603c8;
    public static int white = 0x7f0603cd;
    public static int wm_link_terms_color = 0x7f0603cf;
    
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$color() {
    }
}
