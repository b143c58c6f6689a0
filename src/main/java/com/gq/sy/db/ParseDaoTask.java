/*
 * A single Callable that dispatches on kind to one of eleven bodies, each casting target to the
 * type that body expects, so a kind paired with a target of another type throws
 * ClassCastException. Kind 0 clears the ParseBean table through the DAO's shared delete-all
 * statement. Kinds 1, 2 and 4 to 8 return the result of one call on the target. Kind 3 trims and
 * possibly rebuilds a JournalCache, kind 9 reports the KsAdSDK version, and any other value loads
 * an InterstitialController.
 */
package com.gq.sy.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.kwad.sdk.api.KsAdSDK;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

import gdt.GdtTask;
import app.task2.GdtNativeAd;

import adapter.AdapterTask;
import adapter.KsAdapter;
import adapter.AdapterLoader;
import ks.adapter.InterstitialController;
import adapter.BannerAdAdapter;
import adapter.FeedAdWrapper;
import adapter.NativeAdWrapper;

import cache.JournalCache;

// Shared callable; kind selects which task body runs on target.
public final class ParseDaoTask implements Callable {
    /**
     * Chooses the body in call; values 0 to 9 are named cases and every other value falls to the
     * default.
     */
    public final int kind;
    /**
     * Held as Object so one class can carry any target; its runtime type must match what kind
     * expects.
     */
    public final Object target;

    public ParseDaoTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                ParseDaoImpl dao = (ParseDaoImpl) this.target;
                SharedSQLiteStatement deleteAllStatement = dao.deleteAllStatement;
                RoomDatabase database = dao.database;
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to deleteAllStatement even if beginTransaction or the
                // delete throws.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Without setTransactionSuccessful, endTransaction would roll the delete
                        // back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(statement);
                }
            case 1:
                return ((GdtTask) this.target).execute();
            case 2:
                return ((GdtNativeAd) this.target).getRequestId();
            case 3:
                // Locking on the cache object serialises this cleanup with other code synchronised
                // on the same cache; a null writer skips all the work.
                synchronized (((JournalCache) this.target)) {
                    if (((JournalCache) this.target).writer != null) {
                        ((JournalCache) this.target).trimToSize();
                        // The redundant-operation count is reset to 0 only after a rebuild; when
                        // no rebuild is needed it is kept.
                        if (((JournalCache) this.target).needsRebuild()) {
                            ((JournalCache) this.target).rebuild();
                            ((JournalCache) this.target).redundantOpCount = 0;
                        }
                    }
                }
                // This case returns null whether or not any cleanup ran.
                return null;
            case 4:
                return ((AdapterTask) this.target).execute();
            case 5:
                return ((AdapterLoader) this.target).load();
            case 6:
                return ((BannerAdAdapter) this.target).load();
            case 7:
                return ((FeedAdWrapper) this.target).load();
            case 8:
                return ((NativeAdWrapper) this.target).load();
            // getClass only forces a NullPointerException when target is null; the version comes
            // from the static KsAdSDK call, and any Throwable it raises yields "0.0".
            case 9:
                ((KsAdapter) this.target).getClass();
                try {
                    return KsAdSDK.getSDKVersion();
                } catch (Throwable unused) {
                    return "0.0";
                }
            // Every kind not listed above, including negative values, lands here.
            default:
                return ((InterstitialController) this.target).load();
        }
    }
}
