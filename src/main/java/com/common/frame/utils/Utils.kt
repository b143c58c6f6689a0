package com.common.frame.utils

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.app.Application
import com.common.frame.lifecycle.ActivityManager

@SuppressLint("StaticFieldLeak")
object Utils {
    private var app: Application? = null

    /** Called once from the Application: keeps it and lets ActivityManager follow the activities. */
    @JvmStatic
    fun init(app: Application) {
        if (this.app === app) return
        this.app = app
        app.registerActivityLifecycleCallbacks(ActivityManager)
    }

    @JvmStatic
    fun getApp(): Application = ActivityThread.currentApplication() ?: app!!
}
