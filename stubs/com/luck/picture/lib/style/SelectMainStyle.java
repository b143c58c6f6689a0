package com.luck.picture.lib.style;

/** Stand-in for PictureSelector's SelectMainStyle (obfuscated fields): tint colours and flags. */
public class SelectMainStyle {
    public int s;
    public int w;
    public int k;
    public boolean n;
    public boolean o;

    // Added by the glue (app.ui.ClickDispatcher): "complete" picks the current preview item when
    // nothing is selected
    public boolean d;
}
