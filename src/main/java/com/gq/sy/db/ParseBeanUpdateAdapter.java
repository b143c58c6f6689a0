/*
 * Builds the UPDATE that rewrites every column of a ParseBean matched by id. It binds the seven
 * values and then the id again for the WHERE clause, converting the imgs list to text through the
 * owning DAO's type converter as inserts do.
 */
package com.gq.sy.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gq.sy.bean.ParseBean;

public final class ParseBeanUpdateAdapter extends EntityDeletionOrUpdateAdapter<ParseBean> {
  public final ParseDaoImpl daoImpl;

  public ParseBeanUpdateAdapter(final ParseDaoImpl daoImpl, final RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public final String createQuery() {
    // UPDATE OR ABORT stops the statement on a constraint conflict. Setting id to the same value
    // it is matched on keeps the key unchanged, and a bean whose id has no row updates nothing.
    return "UPDATE OR ABORT `ParseBean` SET `id` = ?,`image` = ?,`imgs` = ?,`videoUrl` = ?,`title` = ?,`parseUrl` = ?,`timestamp` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final ParseBean entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getImage() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getImage());
    }
    final String _tmp;
    _tmp = daoImpl.typeConverter.fromList(entity.getImgs());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
    if (entity.getVideoUrl() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getVideoUrl());
    }
    if (entity.getTitle() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getTitle());
    }
    if (entity.getParseUrl() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getParseUrl());
    }
    statement.bindLong(7, entity.getTimestamp());
    // Parameter 8 is the WHERE id and repeats parameter 1; a bean with a null id binds NULL here
    // and matches no row.
    if (entity.getId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getId());
    }
  }
}
