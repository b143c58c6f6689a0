/*
 * Builds the insert for ParseBean rows and binds a bean's seven fields to its placeholders in
 * column order. The imgs list becomes one text column through the type converter of the
 * ParseDaoImpl passed in, so the adapter must be built with its owning DAO.
 */
package com.gq.sy.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gq.sy.bean.ParseBean;

public final class ParseBeanInsertAdapter extends EntityInsertionAdapter<ParseBean> {
  public final ParseDaoImpl daoImpl;

  public ParseBeanInsertAdapter(final ParseDaoImpl daoImpl, final RoomDatabase database) {
    super(database);
    this.daoImpl = daoImpl;
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE makes a bean whose id already exists overwrite that row instead of
    // failing.
    return "INSERT OR REPLACE INTO `ParseBean` (`id`,`image`,`imgs`,`videoUrl`,`title`,`parseUrl`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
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
    // If the converter returns null, NULL is stored rather than an empty string.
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
    // timestamp is a primitive long, so it is always bound and never NULL.
    statement.bindLong(7, entity.getTimestamp());
  }
}
