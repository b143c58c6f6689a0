/*
 * Runs one of four jobs chosen by mode, casting target and argument to whatever that mode needs.
 * Mode 0 inserts a ParseBean through the DAO in a transaction and returns the new row id. Mode 1
 * returns a cached or freshly loaded utdid string. Mode 2 hands a map to MapResolver.resolve. Any
 * other mode builds a bit mask of a package's notification settings and returns it as a decimal
 * string. Each branch casts without checking, so a caller must pair every mode with matching
 * object types or get a ClassCastException.
 */
package com.gq.sy.db;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.gq.sy.bean.ParseBean;
import com.xiaomi.push.service.a0_2;
import com.xiaomi.push.service.h0_2;
import com.xiaomi.push.service.z_2;

import identity.DeviceIdentity;
import mapping.MapResolver;
import pushlog.PushLogger;
import pushnotify.NotificationStates;
import report.ErrorReporter;
import textutil.TextChecks;
import tracking.TrackContext;
import utdid.UtdidHolder;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MixedCallable implements Callable {
  public final int mode;

  public final Object argument;

  public final Object target;

  /**
   * The context becomes argument, which is where modes 1 and default read it. Target is then the
   * TrackContext in mode 1 or the package name in the default mode.
   */
  public MixedCallable(Context context, Object target, int mode) {
    this.mode = mode;
    this.argument = context;
    this.target = target;
  }

  public MixedCallable(Object target, Object argument, int mode) {
    this.mode = mode;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object call() {
    switch (mode) {
      case 0: {
        ParseDaoImpl daoImpl = (ParseDaoImpl) target;
        RoomDatabase db = daoImpl.database;
        // endTransaction in finally rolls back if insertAndReturnId throws, and the exception then
        // reaches the caller.
        db.beginTransaction();
        Long _result;
        try {
          _result = daoImpl.insertAdapter.insertAndReturnId((ParseBean) argument);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return _result;
      }
      case 1: {
        String utdid;
        try {
          Context context = (Context) argument;
          DeviceIdentity identity = null;
          // Locking on UtdidHolder stops two callers from both loading and overwriting the shared
          // cached identity.
          synchronized (UtdidHolder.class) {
            DeviceIdentity cached = UtdidHolder.cached;
            if (cached != null) {
              identity = cached;
            } else if (context != null) {
              // Whatever load returns becomes the cached value, and a null result is retried on
              // the next call.
              identity = UtdidHolder.load(context);
              UtdidHolder.cached = identity;
            }
          }
          // A null identity, whether from a null context or from load, and an empty utdid both
          // yield the fixed fallback string.
          utdid = identity != null && !TextChecks.isEmpty((String) identity.utdid)
                  ? (String) identity.utdid : "ffffffffffffffffffffffff";
        } catch (Throwable e) {
          // Any Throwable in this branch is reported through the TrackContext held in target, and
          // the result becomes an empty string instead of an error.
          ErrorReporter.report((TrackContext) target, "third", "GetUtdidEx", e.getClass().getName());
          utdid = "";
        }
        return utdid;
      }
      case 2:
        return MapResolver.resolve((Map) argument);
      default: {
        z_2 instance = a0_2.a;
        Context context = (Context) argument;
        int state;
        String packageName;
        // A context and a non-empty package name are both required; otherwise the job logs a
        // message and returns "0".
        if (context != null && !TextUtils.isEmpty(packageName = (String) target)) {
          // The low bits come from this query: a result of 2 maps to 1, 3 maps to 2, and anything
          // else maps to 0.
          int enabled = NotificationStates.query(context, packageName, true);
          if (enabled == 2) {
            state = 1;
          } else if (enabled == 3) {
            state = 2;
          } else {
            state = 0;
          }
          // each setting sets its "allowed" bit or the next higher "denied" bit
          if (h0_2.A()) {
            Context appContext = NotificationStates.appContext;
            Bundle bundle = null;
            try {
              // Uses the static appContext from NotificationStates, not the context passed in.
              bundle = h0_2.e(appContext, "getNotificationSettings", packageName, null, null);
            } catch (Exception e) {
              // settings stay unknown when the query fails
            }
            if (bundle != null) {
              // A key missing from the bundle leaves both of its bits clear, so each setting reads
              // as allowed, denied or unknown. For example, base 1 with canShowBadge false and
              // canSound true gives 1 | 8 | 256 = 265.
              if (bundle.containsKey("canShowBadge")) {
                state |= bundle.getBoolean("canShowBadge") ? 4 : 8;
              }
              if (bundle.containsKey("canShowOnKeyguard")) {
                state |= bundle.getBoolean("canShowOnKeyguard") ? 16 : 32;
              }
              if (bundle.containsKey("canShowFloat")) {
                state |= bundle.getBoolean("canShowFloat") ? 64 : 128;
              }
              if (bundle.containsKey("canSound")) {
                state |= bundle.getBoolean("canSound") ? 256 : 512;
              }
              if (bundle.containsKey("canVibrate")) {
                state |= bundle.getBoolean("canVibrate") ? 1024 : 2048;
              }
              if (bundle.containsKey("canShowOngoing")) {
                state |= bundle.getBoolean("canShowOngoing") ? 4096 : 8192;
              }
            }
          } else {
            // Only results 1 and 0 set a bit, and any other value leaves that setting unknown. The
            // query code is not the bit: floating is asked with 2 but stored in 0x40 or 0x80.
            int badge = a0_2.a(packageName, 1);
            if (badge == 1) {
              state |= 4;
            } else if (badge == 0) {
              state |= 8;
            }
            int keyguard = a0_2.a(packageName, 4);
            if (keyguard == 1) {
              state |= 0x10;
            } else if (keyguard == 0) {
              state |= 0x20;
            }
            int floating = a0_2.a(packageName, 2);
            if (floating == 1) {
              state |= 0x40;
            } else if (floating == 0) {
              state |= 0x80;
            }
            int sound = a0_2.a(packageName, 8);
            if (sound == 1) {
              state |= 0x100;
            } else if (sound == 0) {
              state |= 0x200;
            }
            int vibrate = a0_2.a(packageName, 16);
            if (vibrate == 1) {
              state |= 0x400;
            } else if (vibrate == 0) {
              state |= 0x800;
            }
            int ongoing = a0_2.a(packageName, 32);
            if (ongoing == 1) {
              state |= 4096;
            } else if (ongoing == 0) {
              state |= 8192;
            }
          }
        } else {
          PushLogger.log("context | packageName must not be null");
          state = 0;
        }
        // For example, base 2 with badge allowed and vibrate denied gives 2 | 4 | 2048 = 2054,
        // which is returned as "2054".
        return String.valueOf(state);
      }
    }
  }
}
