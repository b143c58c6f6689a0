// Part of the PictureSelector stand-in (glue-only name): one album folder: id a, name, its media,
// the saved page state g/h and whether more pages remain (i).
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    public long a = -1L;
    public String name = "";
    public final List<LocalMedia> media = new ArrayList<>();
    public int g;
    public int h = 1;
    public boolean i;

    public String b() {
        return name;
    }

    public List<LocalMedia> a() {
        return media;
    }
}
