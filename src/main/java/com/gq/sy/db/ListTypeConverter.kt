package com.gq.sy.db

import com.google.gson.Gson

/** Stores ParseBean.imgs in one text column as a JSON array; null stays null. */
class ListTypeConverter {
    private val gson = Gson()

    fun fromList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    fun toList(value: String?): List<String>? =
        value?.let { gson.fromJson(it, Array<String>::class.java)?.toList() }
}
