// Part of the PictureSelector stand-in (glue-only name): the selector that uses the system picker.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;

public class PictureSelectorSystemFragment extends PictureCommonFragment {
}
