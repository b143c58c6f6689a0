/*
 * Builds the single Room database "parse_db" lazily, on first access.
 */
package com.gq.sy.db

import androidx.room.Room
import com.common.frame.utils.Utils

object AppDatabase {
    val instance: ParseDb by lazy {
        Room.databaseBuilder(Utils.getApp(), ParseDb::class.java, "parse_db").build()
    }
}
