// Part of the PictureSelector stand-in (glue-only name): one preview page.
package com.luck.picture.lib.adapter.holder;

public class BasePreviewHolder {
}
