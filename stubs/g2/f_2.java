package g2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Stand-in for Glide's obfuscated g2.f_2: the centre-crop bitmap transformation applied to the
 * record list's video-frame thumbnails (used with RequestOptions.s, see com.gq.sy.adapter).
 */
public class f_2 extends CenterCrop {
}
