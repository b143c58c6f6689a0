package com.gq.sy.constant

import com.common.frame.utils.Utils
import java.io.File

object Constant {

    /** Cache folder of the mask bitmaps, ending in a separator; made again on every read. */
    val makingCacheDir: String
        get() = File(Utils.getApp().cacheDir, "making").apply { mkdirs() }.path + File.separator

    val privateAgreeUrl: String get() = appInfo.dataDictionary.privateAgree
}
