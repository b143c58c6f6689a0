// Part of the PictureSelector stand-in (glue-only name): the camera-only selector.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;

public class PictureOnlyCameraFragment extends PictureCommonFragment {
}
