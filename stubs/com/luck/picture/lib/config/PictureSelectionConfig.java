package com.luck.picture.lib.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's PictureSelectionConfig (obfuscated field names as the app sets
 * them): the options of one pick.
 */
public class PictureSelectionConfig {
    /** the selector style (the app's StyleHolder); the stand-in's plain list has no theme */
    public static Object K0;

    /** choose mode: 1 images, 2 videos */
    public int a;
    /** selection mode: 1 single, 2 multiple */
    public int j = 2;
    /** the most items one pick returns */
    public int k = 9;
    /** set by the app before a pick; the stand-in's plain list does not use it */
    public boolean D = true;
    /** accepted MIME types; empty = all of the choose mode */
    public final List<String> Q = new ArrayList<>();

    // Added by the glue (app.support.TinyDataManager's camera role): camera-only pick flags,
    // the result listener of the current pick, and the reset to defaults.
    public static media.ResultListener N0;
    public boolean b;
    public boolean r0;
    public boolean t0;
    public boolean z0 = true;
    public boolean K = true;
    public boolean L = true;
    public boolean M = true;

    public static PictureSelectionConfig a() {
        return new PictureSelectionConfig();
    }

    public void b() {
        a = 1;
        j = 2;
        k = 9;
        b = false;
        r0 = false;
        t0 = false;
        Q.clear();
    }

    // Added by the glue (app.ui.ClickDispatcher): empty-selection completes (N), paged folders
    // (f0) and their page size (e0), slide selection (A0), tap zoom (B0).
    public boolean N;
    public boolean f0;
    public int e0 = 60;
    public boolean A0;
    public boolean B0;
}
