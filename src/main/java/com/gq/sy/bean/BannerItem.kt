package com.gq.sy.bean

/** One entry of the startup config's banner list. */
class BannerItem
