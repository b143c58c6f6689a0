package com.common.frame.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The live activities, newest on top. Fed by the lifecycle callbacks that `Utils.init` registers;
 * read from any thread.
 */
object ActivityManager : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /** The activity on top (the last one created or resumed and not yet destroyed). */
    @JvmField
    @Volatile
    var currentActivity: Activity? = null

    fun getCurrentActivity(): Activity? = currentActivity

    fun addObserver(activity: Activity) = synchronized(activities) {
        activities.remove(activity)
        activities.add(activity)
        currentActivity = activity
    }

    fun removeObserver(activity: Activity) = synchronized(activities) {
        activities.remove(activity)
        currentActivity = activities.lastOrNull()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = addObserver(activity)
    override fun onActivityResumed(activity: Activity) = addObserver(activity)
    override fun onActivityDestroyed(activity: Activity) = removeObserver(activity)
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
