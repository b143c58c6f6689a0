/*
 * Holds a shared statement that removes every ParseBean row, so Room can compile it once and reuse
 * it across calls.
 */
package com.gq.sy.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ParseBeanDeleteAllStatement extends SharedSQLiteStatement {
  public ParseBeanDeleteAllStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM ParseBean";
  }
}
