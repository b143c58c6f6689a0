/*
 * Gives Room the DELETE statement for ParseBean rows keyed by id and binds each bean's id as its
 * only parameter.
 */
package com.gq.sy.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gq.sy.bean.ParseBean;

public final class ParseBeanDeleteAdapter extends EntityDeletionOrUpdateAdapter<ParseBean> {
  public ParseBeanDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ParseBean` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final ParseBean entity) {
    if (entity.getId() == null) {
      // A null id binds NULL, and since `id` = NULL is never true in SQL, such a bean deletes
      // nothing.
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
