// Part of the PictureSelector stand-in (glue-only name): a video preview page: i is the play
// button, j() whether it plays, l() stops it; h relays the player's events.
package com.luck.picture.lib.adapter.holder;

import android.view.View;
import app.listener.CallbackRelay;

public class PreviewVideoHolder extends BasePreviewHolder {
    public View i;
    public boolean playing;
    public CallbackRelay h;

    public boolean j() {
        return playing;
    }

    public void l() {
        playing = false;
        if (i != null) {
            i.setVisibility(View.VISIBLE);
        }
    }
}
