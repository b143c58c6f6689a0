package com.gq.sy.manager

/** The picker style every PictureManager method hands to PictureSelectionConfig.K0. */
object SelectorStyleDefaults {
    val style get() = PictureManager.pictureSelectorStyle
}
