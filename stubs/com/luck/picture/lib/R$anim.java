package com.luck.picture.lib;

/**
 * Stand-in for PictureSelector's generated R$anim (the library is not in the build): its window
 * animations point at the platform's fade animations.
 */
public final class R$anim {
    public static final int ps_anim_enter = android.R.anim.fade_in;
    public static final int ps_anim_exit = android.R.anim.fade_out;
    public static final int ps_anim_modal_in = android.R.anim.slide_in_left;

    private R$anim() {
    }
}
