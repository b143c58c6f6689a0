/*
 * Builds and manages Room's database for a single ParseBean table. createOpenHelper wires a schema
 * delegate into the open helper, the invalidation tracker watches ParseBean, and clearAllTables
 * empties it. parseDao lazily creates one ParseDaoImpl that every caller shares. The static
 * helpers let the schema delegate reach the callback list and record the opened database.
 */
package com.gq.sy.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ParseDb_Impl extends ParseDb {
  /**
   * volatile lets the unlocked first check in parseDao see a fully built DAO.
   */
  public volatile ParseDaoImpl daoImpl;

  // Accessors for the open-helper delegate, which cannot reach RoomDatabase's protected members itself.
  public static List callbacksForDrop(ParseDb_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreate(ParseDb_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Records the database the helper just opened so RoomDatabase's own methods use it.
   */
  public static void setOpenedDatabase(ParseDb_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static List callbacksForOpen(ParseDb_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The schema delegate gets this instance so its callbacks can use the static accessors above;
    // the two hash strings are handed to RoomOpenHelper as given.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new ParseDbSchemaDelegate(this), "4cafcc5125e4fb730b498dcc7ac57dc8", "15ad10b845842a8d339b69c59ebcb811");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration picks the concrete helper; this method only supplies the
    // name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty shadow-table and view maps mean only the ParseBean table itself is tracked for
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ParseBean");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ParseBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally even when the delete failed. VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ParseDao is listed with no converter classes, so Room needs no converter instances supplied
    // for it.
    _typeConvertersMap.put(ParseDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations exist, so this method and getAutoMigrations both return empty
    // collections.
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final ParseDao parseDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // check inside stops two threads from each creating one.
    if (daoImpl != null) {
      return daoImpl;
    } else {
      synchronized(this) {
        if(daoImpl == null) {
          daoImpl = new ParseDaoImpl(this);
        }
        return daoImpl;
      }
    }
  }
}
