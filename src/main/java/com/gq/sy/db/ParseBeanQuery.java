/*
 * Runs a prepared ParseBean query when called and turns the rows back into ParseBean objects: the
 * first row only, or every row, depending on mode. Each branch looks up the column indexes by name
 * and reads each text column as null when its cell is NULL. It turns the imgs text back into a
 * list with the DAO's type converter and builds each bean from the seven values. The cursor is
 * closed and the query released in finally, so the query must not be used again after a call.
 */
package com.gq.sy.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.gq.sy.bean.ParseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParseBeanQuery implements Callable {
  // 0 reads the first matching row, anything else reads all rows
  public final int mode;

  /**
   * This callable owns the query; call releases it once reading is done.
   */
  public final RoomSQLiteQuery query;

  public final ParseDaoImpl daoImpl;

  public ParseBeanQuery(ParseDaoImpl daoImpl, RoomSQLiteQuery queryArg, int mode) {
    this.mode = mode;
    this.daoImpl = daoImpl;
    query = queryArg;
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0:
      // Case 0 has no braces, so its locals share the switch scope, and the default branch reuses
      // the _cursor variable declared here.
      Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
      try {
        // getColumnIndexOrThrow throws if the result lacks any of the seven columns, before any
        // row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfParseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parseUrl");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final ParseBean _result;
        // Only the first row is read; further matches are ignored, and an empty result returns
        // null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImgs)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImgs);
          }
          final List<String> _tmpImgs;
          // The converter receives the raw string or null, so what it returns for null decides
          // imgs for rows stored without images.
          _tmpImgs = daoImpl.typeConverter.toList(_tmp);
          final String _tmpVideoUrl;
          if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpVideoUrl = null;
          } else {
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpParseUrl;
          if (_cursor.isNull(_cursorIndexOfParseUrl)) {
            _tmpParseUrl = null;
          } else {
            _tmpParseUrl = _cursor.getString(_cursorIndexOfParseUrl);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          _result = new ParseBean(_tmpId,_tmpImage,_tmpImgs,_tmpVideoUrl,_tmpTitle,_tmpParseUrl,_tmpTimestamp);
        } else {
          _result = null;
        }
        // Returning inside try still runs finally, so the cursor is closed and the query released
        // before the caller gets the bean.
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }

      default:
      _cursor = DBUtil.query(daoImpl.database, query, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
        final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
        final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfParseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parseUrl");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        // getCount sizes the list up front; for example, a three-row result gives a list of
        // capacity 3, filled in cursor order.
        final List<ParseBean> _result = new ArrayList<ParseBean>(_cursor.getCount());
        // moveToNext starts from before the first row and visits each row once, so an empty result
        // returns an empty list, not null.
        while (_cursor.moveToNext()) {
          final ParseBean _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfImgs)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfImgs);
          }
          final List<String> _tmpImgs;
          _tmpImgs = daoImpl.typeConverter.toList(_tmp);
          final String _tmpVideoUrl;
          if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
            _tmpVideoUrl = null;
          } else {
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpParseUrl;
          if (_cursor.isNull(_cursorIndexOfParseUrl)) {
            _tmpParseUrl = null;
          } else {
            _tmpParseUrl = _cursor.getString(_cursorIndexOfParseUrl);
          }
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          // Each row becomes a new ParseBean with the same null handling as the single-row branch.
          _item = new ParseBean(_tmpId,_tmpImage,_tmpImgs,_tmpVideoUrl,_tmpTitle,_tmpParseUrl,_tmpTimestamp);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        query.release();
      }

    }
  }
}
