/*
 * Consumes the back-key release on a picture fragment's view by calling the fragment's t() and
 * returning true; other keys pass through.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.View;

import com.luck.picture.lib.basic.PictureCommonFragment;

public final class FragmentBackKeyListener implements View.OnKeyListener{
    public final PictureCommonFragment fragment;
    public FragmentBackKeyListener(PictureCommonFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up triggers the action, so one press calls t() once; the key-down returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.t();
            return true;
        }
        return false;
    }
}
