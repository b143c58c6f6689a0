/*
 * Holds optional picture-selector styles and supplies a default when one is unset. The bottom bar,
 * main and title getters return a new default instance on every call while their field stays null,
 * so changes made to a returned default are not kept. The window animation style is instead built
 * once and stored, so later calls share that instance.
 */
package app.style;

import com.luck.picture.lib.R$anim;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

public final class StyleHolder {
    public SelectMainStyle selectMainStyle;
    public PictureWindowAnimationStyle windowAnimationStyle;
    public TitleBarStyle titleBarStyle;
    public BottomNavBarStyle bottomNavBarStyle;

    // Falls back to a fresh default style without storing it
    public final BottomNavBarStyle getBottomNavBarStyle() {
        BottomNavBarStyle style = this.bottomNavBarStyle;
        return style == null ? new BottomNavBarStyle() : style;
    }

    public final SelectMainStyle getSelectMainStyle() {
        SelectMainStyle style = this.selectMainStyle;
        return style == null ? new SelectMainStyle() : style;
    }

    public final TitleBarStyle getTitleBarStyle() {
        TitleBarStyle style = this.titleBarStyle;
        return style == null ? new TitleBarStyle() : style;
    }

    /**
     * Builds the default from the ps_anim_enter and ps_anim_exit resources, putting enter in a and
     * c and exit in b and d, then keeps it in the field.
     */
    public final PictureWindowAnimationStyle getWindowAnimationStyle() {
        if (this.windowAnimationStyle == null) {
            int enterAnim = R$anim.ps_anim_enter;
            int exitAnim = R$anim.ps_anim_exit;
            PictureWindowAnimationStyle pictureWindowAnimationStyle = new PictureWindowAnimationStyle();
            pictureWindowAnimationStyle.a = enterAnim;
            pictureWindowAnimationStyle.b = exitAnim;
            pictureWindowAnimationStyle.c = enterAnim;
            pictureWindowAnimationStyle.d = exitAnim;
            this.windowAnimationStyle = pictureWindowAnimationStyle;
        }
        return this.windowAnimationStyle;
    }
}
