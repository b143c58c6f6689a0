/*
 * Room data-access implementation for ParseBean rows. The suspend methods hand their work to
 * CoroutinesRoom.execute: writes run inside a transaction, and reads run with a cancellation
 * signal. The plain getAll instead reads on the calling thread. Writes go through adapters and
 * callables built around this instance, which reach back into its database, statements and list
 * converter. For example, deleteAll runs as ParseDaoTask kind 0 against deleteAllStatement.
 */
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

public final class ParseDaoImpl implements ParseDao {
    public final RoomDatabase database;
    public final ParseBeanDeleteAdapter deleteAdapter;
    public final ParseBeanDeleteAllStatement deleteAllStatement;
    public final ParseBeanInsertAdapter insertAdapter;
    /**
     * Turns the stored imgs text into a list when getAll maps rows back into ParseBean objects.
     */
    public final ListTypeConverter typeConverter = new ListTypeConverter();
    public final ParseBeanUpdateAdapter updateAdapter;

    public ParseDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insert and update adapters are given this DAO as well as the database; the delete
        // adapter and the delete-all statement need only the database.
        this.insertAdapter = new ParseBeanInsertAdapter(this, database);
        this.deleteAdapter = new ParseBeanDeleteAdapter(database);
        this.updateAdapter = new ParseBeanUpdateAdapter(this, database);
        this.deleteAllStatement = new ParseBeanDeleteAllStatement(database);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object insert(final ParseBean bean, Continuation continuation) {
        // Passing true makes Room run the MixedCallable inside a write transaction; kind 0 picks
        // the body that inserts the bean.
        return CoroutinesRoom.execute(this.database, true, new MixedCallable(this, bean, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object delete(final ParseBean[] beans, Continuation continuation) {
        // Delete and update share ParseBeanBatchCallable over the same array; kind 0 here and kind
        // 1 in update choose which body runs.
        return CoroutinesRoom.execute(this.database, true, new ParseBeanBatchCallable(this, beans, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object update(final ParseBean[] beans, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new ParseBeanBatchCallable(this, beans, 1), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object deleteAll(Continuation continuation) {
        // ParseDaoTask kind 0 executes the shared delete-all statement in its own transaction and
        // returns Unit.
        return CoroutinesRoom.execute(this.database, true, new ParseDaoTask(this, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object getById(String id, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean WHERE id=?", 1);
        // id is a NOT NULL primary key, so a null id binds NULL; since id=NULL is never true in
        // SQL, the query then finds no row.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // Reads pass false for the transaction flag and a cancellation signal, so a cancelled
        // coroutine can stop the query; ParseBeanQuery kind 0 maps the single-row result.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ParseBeanQuery(this, query, 0), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object getAll(Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean ORDER BY timestamp DESC", 0);
        // Rows come back newest first by timestamp; no argument is bound, so the query is acquired
        // with zero slots, and ParseBeanQuery kind 1 maps the whole list.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ParseBeanQuery(this, query, 1), continuation);
    }

    @Override // com.gq.sy.db.ParseDao
    public final Object deleteWmProcessedByWmSourceId(long sourceId, Continuation continuation) {
        // Only the record "wm_<sourceId>" matches, not the records of other sources.
        return CoroutinesRoom.execute(this.database, true, () -> {
            // The statement is compiled on each call rather than shared, so it is closed in the
            // finally once the transaction has ended; for sourceId 17 the bound id is "wm_17".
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
     * Blocking, unordered variant of getAll; assertNotSuspendingTransaction makes Room throw if it
     * is called while a suspending transaction is active on this thread.
     */
    public final List getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ParseBean", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indices are looked up once before the loop; getColumnIndexOrThrow throws if a column
            // is absent, so a schema mismatch fails here rather than partway through a row.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int imgsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imgs");
            int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int parseUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parseUrl");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            ArrayList beans = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable text column is checked with isNull before getString; imgs goes
                // through the converter, with null when the column is NULL, and timestamp is read
                // directly with getLong because the schema declares it NOT NULL.
                beans.add(new ParseBean(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex), this.typeConverter.toList(cursor.isNull(imgsIndex) ? null : cursor.getString(imgsIndex)), cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(parseUrlIndex) ? null : cursor.getString(parseUrlIndex), cursor.getLong(timestampIndex)));
            }
            return beans;
        } finally {
            // Closing the cursor and releasing the query run even when mapping throws, so the
            // query is always returned to Room's pool.
            cursor.close();
            query.release();
        }
    }
}
