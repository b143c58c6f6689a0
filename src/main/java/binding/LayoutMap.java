/*
 * Holds a lookup table from layout tag strings to the matching R.layout resource ids, filled once
 * by a static initializer when the class first loads. Each key is "layout/" plus the resource name
 * plus "_0", so a caller can build the key from a layout's name and read back its int id. The map
 * is a raw HashMap, so a lookup returns an Object that holds a boxed Integer, and a key not in the
 * table gives null.
 */
package binding;

import com.gq.sy.R;

import java.util.HashMap;

public abstract class LayoutMap {
    /**
     * The capacity of 47 equals the number of entries put below. HashMap rounds it up to a table
     * of 64 buckets with a resize threshold of 64 × 0.75 = 48, so all 47 entries fit without a
     * rehash. A 49th entry would push the size past 48 and double the table to 128 buckets.
     */
    public static final HashMap layoutNames = new HashMap(47);

    static {
        // The entries run in alphabetical order of layout name, but a HashMap does not keep that
        // order. A repeated key would replace the earlier id without any error.
        layoutNames.put("layout/activity_feedback_0", R.layout.activity_feedback);
        layoutNames.put("layout/activity_guide_0", R.layout.activity_guide);
        layoutNames.put("layout/activity_login_0", R.layout.activity_login);
        layoutNames.put("layout/activity_main_0", R.layout.activity_main);
        layoutNames.put("layout/activity_making_0", R.layout.activity_making);
        layoutNames.put("layout/activity_oauth_0", R.layout.activity_oauth);
        layoutNames.put("layout/activity_pic_remove_watermark_result_0", R.layout.activity_pic_remove_watermark_result);
        layoutNames.put("layout/activity_picture_crop_0", R.layout.activity_picture_crop);
        layoutNames.put("layout/activity_picture_preview_0", R.layout.activity_picture_preview);
        layoutNames.put("layout/activity_privacy_setting_0", R.layout.activity_privacy_setting);
        layoutNames.put("layout/activity_record_0", R.layout.activity_record);
        layoutNames.put("layout/activity_splash_0", R.layout.activity_splash);
        layoutNames.put("layout/activity_splash_ad_0", R.layout.activity_splash_ad);
        layoutNames.put("layout/activity_transparent_login_0", R.layout.activity_transparent_login);
        layoutNames.put("layout/activity_vip_0", R.layout.activity_vip);
        layoutNames.put("layout/activity_vip_v2_0", R.layout.activity_vip_v2);
        layoutNames.put("layout/activity_web_0", R.layout.activity_web);
        layoutNames.put("layout/activity_wm_ghostcut_region_0", R.layout.activity_wm_ghostcut_region);
        layoutNames.put("layout/activity_wm_subtitle_region_0", R.layout.activity_wm_subtitle_region);
        layoutNames.put("layout/activity_wm_workspace_0", R.layout.activity_wm_workspace);
        layoutNames.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
        layoutNames.put("layout/dialog_mine_usage_detail_0", R.layout.dialog_mine_usage_detail);
        layoutNames.put("layout/dialog_new_user_0", R.layout.dialog_new_user);
        layoutNames.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
        layoutNames.put("layout/dialog_picture_watermark_tips_0", R.layout.dialog_picture_watermark_tips);
        layoutNames.put("layout/dialog_subscribe_0", R.layout.dialog_subscribe);
        layoutNames.put("layout/dialog_video_teach_0", R.layout.dialog_video_teach);
        layoutNames.put("layout/dialog_wm_link_rights_0", R.layout.dialog_wm_link_rights);
        layoutNames.put("layout/dialog_wm_region_confirm_tip_0", R.layout.dialog_wm_region_confirm_tip);
        layoutNames.put("layout/fragment_home_0", R.layout.fragment_home);
        layoutNames.put("layout/fragment_home_watermark_v2_0", R.layout.fragment_home_watermark_v2);
        layoutNames.put("layout/fragment_mine_0", R.layout.fragment_mine);
        layoutNames.put("layout/fragment_photo_0", R.layout.fragment_photo);
        layoutNames.put("layout/fragment_picture_watermark_0", R.layout.fragment_picture_watermark);
        layoutNames.put("layout/fragment_record_0", R.layout.fragment_record);
        layoutNames.put("layout/fragment_text_0", R.layout.fragment_text);
        layoutNames.put("layout/fragment_video_0", R.layout.fragment_video);
        layoutNames.put("layout/fragment_web_0", R.layout.fragment_web);
        layoutNames.put("layout/fragmet_picture_0", R.layout.fragmet_picture);
        layoutNames.put("layout/item_logo_0", R.layout.item_logo);
        layoutNames.put("layout/item_mine_0", R.layout.item_mine);
        layoutNames.put("layout/item_mine_usage_detail_0", R.layout.item_mine_usage_detail);
        layoutNames.put("layout/item_privacy_set_0", R.layout.item_privacy_set);
        layoutNames.put("layout/item_record_0", R.layout.item_record);
        layoutNames.put("layout/item_vip_0", R.layout.item_vip);
        layoutNames.put("layout/item_vip_v2_pill_0", R.layout.item_vip_v2_pill);
        // This is the 47th entry, which leaves the size one below the resize threshold of 48.
        layoutNames.put("layout/item_wm_workspace_file_0", R.layout.item_wm_workspace_file);
    }
}
