/*
 * Deletes or updates an array of ParseBeans through the DAO's adapters inside one transaction, so
 * either the whole batch commits or none of it does.
 */
package com.gq.sy.db;

import androidx.room.RoomDatabase;

import com.gq.sy.bean.ParseBean;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ParseBeanBatchCallable implements Callable {
  // 0 deletes the beans, anything else updates them
  public final int mode;

  public final ParseDaoImpl daoImpl;

  public final ParseBean[] beans;

  public ParseBeanBatchCallable(ParseDaoImpl daoImplArg, ParseBean[] beansArg, int mode) {
    this.mode = mode;
    daoImpl = daoImplArg;
    beans = beansArg;
  }

  @Override
  public final Object call() {
    switch (this.mode) {
      case 0: {
        RoomDatabase __db = daoImpl.database;
        __db.beginTransaction();
        try {
          // Deletion returns Unit.INSTANCE because it has no count to report.
          daoImpl.deleteAdapter.handleMultiple(beans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Without setTransactionSuccessful, endTransaction rolls back, so an exception partway
          // through the batch undoes the rows already changed.
          __db.endTransaction();
        }
      }
      default: {
        RoomDatabase __db = daoImpl.database;
        __db.beginTransaction();
        try {
          // The result is the total number of rows updated; a bean whose id matches no row adds 0.
          int _result = daoImpl.updateAdapter.handleMultiple(beans);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }
  }
}
