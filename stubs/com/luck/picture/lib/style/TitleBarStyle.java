package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's TitleBarStyle (obfuscated fields): back icon resources. */
public class TitleBarStyle {
    public int b;
    public int c;
}
