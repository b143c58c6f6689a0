package ads.bridge

/** The subscriber-method annotation of the app bus (greenrobot's Subscribe under its short name). */
typealias j_2 = org.greenrobot.eventbus.Subscribe
