/*
 * Room open-helper delegate for a version 1 schema with one ParseBean table. Room calls
 * createAllTables on a fresh file, dropAllTables on destructive migration, and onValidateSchema to
 * compare the live table with the expected shape. The lifecycle hooks forward to the
 * RoomDatabase.Callback lists that ParseDb_Impl exposes through static accessors. onOpen also
 * records the opened database on ParseDb_Impl and starts its invalidation tracker before any
 * callback runs.
 */
package com.gq.sy.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ParseDbSchemaDelegate extends RoomOpenHelper.Delegate {
    public final ParseDb_Impl parseDb;

    public ParseDbSchemaDelegate(ParseDb_Impl parseDb_Impl) {
        // 1 is the schema version Room compares with the version stored in the file to decide
        // whether a migration is needed.
        super(1);
        this.parseDb = parseDb_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // id and parseUrl are NOT NULL and id is the primary key; these must match the columns
        // checked in onValidateSchema, or validation fails on open.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ParseBean` (`id` TEXT NOT NULL, `image` TEXT, `imgs` TEXT, `videoUrl` TEXT, `title` TEXT, `parseUrl` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row in room_master_table holding the schema identity hash,
        // which Room reads back on later opens to check the schema.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cafcc5125e4fb730b498dcc7ac57dc8')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ParseBean`");
        // Callbacks hear of the destructive migration only after the table is dropped; a null list
        // is skipped.
        List callbacks = ParseDb_Impl.callbacksForDrop(this.parseDb);
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Each registered callback's onCreate runs with the new database; a null list is skipped.
        List callbacksOnOpen = ParseDb_Impl.callbacksForCreate(this.parseDb);
        if (callbacksOnOpen != null) {
            Iterator it = callbacksOnOpen.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The database is recorded and the invalidation tracker initialised first, in this order,
        // and only then do the onOpen callbacks run.
        ParseDb_Impl.setOpenedDatabase(this.parseDb, supportSQLiteDatabase);
        this.parseDb.internalInitInvalidationTracker(supportSQLiteDatabase);
        List callbacksOnCreate = ParseDb_Impl.callbacksForOpen(this.parseDb);
        if (callbacksOnCreate != null) {
            Iterator it = callbacksOnCreate.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Room's DBUtil removes its FTS sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(7);
        // Column arguments are name, type, notNull, primary-key position, default value and
        // created-from; only id has position 1, so it is the sole key column.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        hashMap.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, 1));
        hashMap.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        hashMap.put("parseUrl", new TableInfo.Column("parseUrl", "TEXT", true, 0, null, 1));
        hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // No foreign keys and no indices are expected, so both sets are empty.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo tableInfo = new TableInfo("ParseBean", hashMap, hashSet, hashSet2);
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "ParseBean");
        // Any difference in columns, keys or indices fails validation; the message prints the
        // expected and found table so the mismatch can be read from the error.
        if (!tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "ParseBean(com.gq.sy.bean.ParseBean).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
