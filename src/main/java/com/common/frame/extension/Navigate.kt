/*
 * Starts activities and builds their extras. navigateTo and navigateForResult turn key–value pairs
 * into a Bundle with arrayToBundle and attach it to an explicit intent. The other helpers finish
 * with a result or open a link in whatever app handles it.
 */
package com.common.frame.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/** Starts clazz with the pairs as extras. */
fun Context.navigateTo(clazz: Class<*>, vararg params: Pair<String, Any?>) {
    val intent = Intent(this, clazz).putExtras(arrayToBundle(params))
    // Starting an activity from a non-activity context needs a new task, or the platform throws.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.navigateTo(clazz: Class<*>, vararg params: Pair<String, Any?>) = requireContext().navigateTo(clazz, *params)

fun Fragment.navigateTo(clazz: Class<*>, bundle: Bundle) = startActivity(Intent(requireContext(), clazz).putExtras(bundle))

fun Activity.navigateForResult(requestCode: Int, clazz: Class<*>, vararg params: Pair<String, Any?>) =
    startActivityForResult(Intent(this, clazz).putExtras(arrayToBundle(params)), requestCode)

fun Activity.finishWithResult(intent: Intent) {
    setResult(Activity.RESULT_OK, intent)
    finish()
}

fun Context.openExternalBrowser(url: String?) {
    if (url.isNullOrBlank()) return
    try {
        // A new task is added because the context here may not be an activity.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // No app can handle this link; nothing to open.
    }
}

/** A Bundle from pairs, each value put with its own put* call (null values are kept as null). */
@Suppress("UNCHECKED_CAST")
fun arrayToBundle(array: Array<out Pair<String, Any?>>): Bundle = Bundle().apply {
    // Branch order matters: Bundle is tested before Parcelable, and scalars and lists before
    // Serializable, so each value gets its most specific put. An empty list passes the all-strings
    // test and is stored as a string list; listOf(1, 2) is copied into an ArrayList and stored as
    // Serializable.
    for ((key, value) in array) when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is ArrayList<*> -> if (value.all { it is String }) putStringArrayList(key, value as ArrayList<String>)
            else putSerializable(key, value)
        is List<*> -> if (value.all { it is String }) putStringArrayList(key, ArrayList(value as List<String>))
            else putSerializable(key, ArrayList(value))
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported extra $key: ${value.javaClass}")
    }
}
