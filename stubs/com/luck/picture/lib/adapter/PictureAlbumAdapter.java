// Part of the PictureSelector stand-in (glue-only name): the folder list adapter; d hears clicks.
package com.luck.picture.lib.adapter;

import app.support.AlbumClickHandler;

public class PictureAlbumAdapter {
    public AlbumClickHandler d;
}
