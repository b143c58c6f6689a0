package com.gq.sy.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gq.sy.bean.ParseBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Writes run in a transaction and reads run without one but with a cancellation signal.
 */
public final class ParseDaoImpl implements ParseDao {
    public final RoomDatabase database;
    public final ParseBeanDeleteAdapter deleteAdapter;
    public final ParseBeanDeleteAllStatement deleteAllStatement;
    public final ParseBeanInsertAdapter insertAdapter;
    public final ListTypeConverter typeConverter = new ListTypeConverter();
    public final ParseBeanUpdateAdapter updateAdapter;

    public ParseDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new ParseBeanInsertAdapter(this, roomDatabase);
        this.deleteAdapter = new ParseBeanDeleteAdapter(roomDatabase);
        this.updateAdapter = new ParseBeanUpdateAdapter(this, roomDatabase);
        this.deleteAllStatement = new ParseBeanDeleteAllStatement(roomDatabase);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object insert(final ParseBean parseBean, Continuation continuation) {
        // The true flag makes each write run inside a Room transaction.
        return CoroutinesRoom.execute(this.database, true, new MixedCallable(this, parseBean, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object delete(final ParseBean[] parseBeanArr, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ParseBeanBatchCallable(this, parseBeanArr, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object update(final ParseBean[] parseBeanArr, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ParseBeanBatchCallable(this, parseBeanArr, 1), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ParseDaoTask(this, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object getById(String str, Continuation continuation) {
        // Suspending lookup by primary key.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean WHERE id=?", 1);
        // A null id binds SQL NULL; since id is NOT NULL and "id = NULL" is never true, no row
        // matches.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The pooled query is released by ParseBeanQuery, not here, because it runs later on
        // Room's executor.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ParseBeanQuery(this, acquire, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object getAll(Continuation continuation) {
        // Newest first: a row with timestamp 200 is listed before one with 100.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean ORDER BY timestamp DESC", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ParseBeanQuery(this, acquire, 1), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object deleteWmProcessedByWmSourceId(long sourceId, Continuation continuation) {
        // Only the record "wm_<sourceId>" matches, not the records of other sources.
        return CoroutinesRoom.execute(this.database, true, () -> {
            SupportSQLiteStatement statement = this.database.compileStatement("DELETE FROM ParseBean WHERE id = ?");
            statement.bindString(1, "wm_" + sourceId);
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
                statement.close();
            }
        }, continuation);
    }

    /**
     * Blocking variant with no ORDER BY, so row order is whatever SQLite returns.
     */
    public final List getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean", 0);
        // Throws if called on a thread that holds a suspending transaction, where a blocking read
        // could deadlock.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name, so column order in the table does not matter; a
            // missing column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "image");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "imgs");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "parseUrl");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // imgs goes through the type converter, with null passed when the column is null;
                // timestamp needs no null check because it is NOT NULL.
                arrayList.add(new ParseBean(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), this.typeConverter.toList(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7)));
            }
            return arrayList;
        } finally {
            // Closes the cursor and returns the query to Room's pool; neither may be used after
            // this.
            query.close();
            acquire.release();
        }
    }
}
