package com.gq.sy.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/** The local history database (table ParseBean, version 1); ParseDb_Impl is written by hand. */
abstract class ParseDb : RoomDatabase() {
    abstract fun parseDao(): ParseDao

    // public for ParseDbSchemaDelegate, which opens the database but is no RoomDatabase itself
    public override fun internalInitInvalidationTracker(db: SupportSQLiteDatabase) =
        super.internalInitInvalidationTracker(db)
}
