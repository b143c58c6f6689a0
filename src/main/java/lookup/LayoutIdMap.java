/*
 * Maps each data-binding root tag to its layout resource for the frame library's layouts. The map
 * is filled once, in the static block, when the class is first used.
 */
package lookup;

import com.common.frame.R;

import java.util.HashMap;

/** Root tag "layout/<name>_0" to layout id, for the frame's eight layouts. */
public abstract class LayoutIdMap {
    /**
     * Any tag other than these eight gives null from get.
     */
    public static final HashMap<String, Integer> keys = new HashMap<>(8);

    static {
        // Each tag is the layout file name wrapped in "layout/" and "_0", e.g.
        // "layout/item_image_0" maps to R.layout.item_image.
        keys.put("layout/activity_base_0", R.layout.activity_base);
        keys.put("layout/activity_recycler_view_0", R.layout.activity_recycler_view);
        keys.put("layout/dialog_commom_tips_0", R.layout.dialog_commom_tips);
        keys.put("layout/dialog_tips_0", R.layout.dialog_tips);
        keys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
        keys.put("layout/item_image_0", R.layout.item_image);
        keys.put("layout/item_navigation_0", R.layout.item_navigation);
        keys.put("layout/root_layout_0", R.layout.root_layout);
    }
}
