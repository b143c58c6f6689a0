package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's PictureWindowAnimationStyle (obfuscated fields): enter/exit anims. */
public class PictureWindowAnimationStyle {
    public int a;
    public int b;
    public int c;
    public int d;
}
