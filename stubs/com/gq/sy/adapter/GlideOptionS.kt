// Stand-in for Glide's obfuscated RequestOptions.s(Transformation) (= transform) that RecordAdapter
// calls; Glide 4.16.0 names it transform.
package com.gq.sy.adapter

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

internal fun RequestOptions.s(transformation: Transformation<Bitmap>): RequestOptions =
    transform(transformation)
