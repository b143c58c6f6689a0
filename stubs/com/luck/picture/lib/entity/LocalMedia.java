package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (its obfuscated field names as the app reads them):
 * one picked image or video, filled from the file.
 */
public class LocalMedia {
    /** path: the content:// uri where the media store has the item, else the file path */
    public String b;
    /** real path: the absolute file path */
    public String c;
    /** sandbox copy path (none: the stand-in hands the file itself) */
    public String i;
    /** width and height in pixels (0 where unknown) */
    public int r;
    public int s;
    public String mimeType;
    public long size;
    /** duration in ms (videos) */
    public long duration;

    /** The path to use: the sandbox copy when there is one, else the path. */
    public String a() {
        return i != null && !i.isEmpty() ? i : b;
    }

    // Added by the glue (app.ui.ClickDispatcher): the item cannot be picked
    public boolean F;
}
