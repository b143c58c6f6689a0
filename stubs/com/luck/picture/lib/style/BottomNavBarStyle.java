package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's BottomNavBarStyle (obfuscated fields): tint colours. */
public class BottomNavBarStyle {
    public int f;
    public int h;
    public int k;
    public int o;
}
