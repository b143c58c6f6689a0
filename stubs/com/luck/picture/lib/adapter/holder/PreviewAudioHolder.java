// Part of the PictureSelector stand-in (glue-only name): the audio preview page; h hears play events.
package com.luck.picture.lib.adapter.holder;

import app.listener.AudioPlayListener;

public class PreviewAudioHolder {
    public AudioPlayListener h;
}
