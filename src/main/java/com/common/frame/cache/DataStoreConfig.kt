/*
 * Keeps settings in a private SharedPreferences file through property delegates. Both factories
 * create a Pref, which keys the value by the delegated property's name. Pref picks the getter or
 * putter from the default's or value's runtime type, and sends objects through Gson with the
 * remembered Type. Reads return the default when the key is absent, and writing null removes the
 * key.
 */
package com.common.frame.cache

import android.content.Context
import com.common.frame.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Persistent settings: each delegated property is stored under its own name in the app's
 * SharedPreferences, so values survive restarts. Plain types are stored as such, other objects as JSON.
 */
object DataStoreConfig {
    private val gson = Gson()
    private val prefs get() = Utils.getApp().getSharedPreferences("data_store", Context.MODE_PRIVATE)

    /**
     * The type comes from the default's class, so generic type arguments are lost; a null default
     * gives Any.
     */
    fun <T> property(default: T): ReadWriteProperty<Any?, T> =
        Pref(default, (default as Any?)?.javaClass ?: Any::class.java)

    /**
     * The TypeToken keeps generic arguments, e.g. List<String>, so Gson can read them back.
     */
    fun <T> jsonProperty(type: TypeToken<T>, default: T): ReadWriteProperty<Any?, T> = Pref(default, type.type)

    private class Pref<T>(private val default: T, private val type: Type) : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val key = property.name
            if (!prefs.contains(key)) return default
            return when (default) {
                is String -> prefs.getString(key, default)
                is Boolean -> prefs.getBoolean(key, default)
                is Int -> prefs.getInt(key, default)
                is Long -> prefs.getLong(key, default)
                is Float -> prefs.getFloat(key, default)
                // With a null default, a stored string is returned as text when the type is Any or
                // String and parsed as JSON otherwise; other stored values come back as they are.
                null -> when (val raw = prefs.all[key]) {
                    is String -> if (type == Any::class.java || type == String::class.java) raw
                        else gson.fromJson(raw, type) ?: default
                    else -> raw
                }
                else -> gson.fromJson(prefs.getString(key, null), type) ?: default
            } as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val key = property.name
            prefs.edit().apply {
                when (value) {
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    null -> remove(key)
                    else -> putString(key, gson.toJson(value, type))
                }
            }.apply()
        }
    }
}
