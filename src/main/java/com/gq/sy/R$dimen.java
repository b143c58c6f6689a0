/*
 * Holds integer IDs of dimension resources, which callers resolve through Android resource lookups
 * into sizes.
 */
package com.gq.sy;

public final class R$dimen {
    /**
     * These IDs use the same 0x7f package byte but type byte 0x07.
     */
    public static int wm_home_btn_gap = 0x7f070562;
    public static int wm_home_btn_height = 0x7f070563;
    public static int wm_home_btn_radius = 0x7f070564;
    public static int wm_home_hero_radius = 0x7f070565;
    public static int wm_home_hero_top = 0x7f070566;
    public static int wm_home_horizontal_pad = 0x7f070567;
    public static int wm_home_link_top = 0x7f070568;
    public static int wm_home_section_gap = 0x7f070569;
    public static int wm_home_title_top = 0x7f07056a;
    public static int wm_home_top_extra = 0x7f07056b;
    
    private R$dimen() {
    }
}
