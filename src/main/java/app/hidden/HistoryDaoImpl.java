/*
 * Implements HistoryDao with Room over tbl_history, storing each Bookmark's URL, title and
 * timestamp in the url, title and duration columns. Writes run as transactional Callables through
 * CoroutinesRoom.execute. The two deletes borrow a shared compiled statement on each call and
 * return it after the transaction ends. Reads bind their query before execute and release it once
 * the cursor is done, returning a Boolean for existsByUrl and a list for getAll. The URL is the
 * only value the code filters on, both for deletion and for the existence check.
 */
package app.hidden;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Bookmark;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;

    /**
     * Insert helper without nullif: every column, url included, is written exactly as given.
     */
    private final EntityInsertionAdapter<Bookmark> __insertAdapterOfBookmark;

    /**
     * Statement for DELETE FROM tbl_history, reused across deleteAll calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Statement that deletes rows by url, reused across deleteByUrl calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

    public HistoryDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key of the table is
                // overwritten instead of failing the insert; with no conflict, a new row is added.
                return "INSERT OR REPLACE INTO `tbl_history` (`url`,`title`,`duration`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                // getTimestamp is stored in the `duration` column, and getAll reads it back from
                // there.
                statement.bindLong(3, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_history WHERE url = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_history";
            }
        };
    }

    @Override
    public Object deleteByUrl(final String url, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement supportSQLiteStatementAcquire = HistoryDaoImpl.this.__preparedStmtOfDeleteByUrl.acquire();
                // A null URL is bound as SQL NULL; because NULL = NULL is never true in SQL, such
                // a call deletes nothing.
                String urlArg = url;
                if (urlArg == null) {
                    supportSQLiteStatementAcquire.bindNull(1);
                } else {
                    supportSQLiteStatementAcquire.bindString(1, urlArg);
                }
                HistoryDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    HistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.__db.endTransaction();
                    // Released after endTransaction, failures included, so the compiled statement
                    // can serve the next deleteByUrl.
                    HistoryDaoImpl.this.__preparedStmtOfDeleteByUrl.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // There are no parameters to bind; every row is removed inside one transaction, so
                // a failure leaves the table as it was.
                SupportSQLiteStatement supportSQLiteStatementAcquire = HistoryDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                HistoryDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    HistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.__db.endTransaction();
                    HistoryDaoImpl.this.__preparedStmtOfDeleteAll.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Bookmark bookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                HistoryDaoImpl.this.__db.beginTransaction();
                try {
                    // insert discards the new row id and the method returns Unit.
                    HistoryDaoImpl.this.__insertAdapterOfBookmark.insert(bookmark);
                    HistoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object existsByUrl(final String url, Continuation<? super Boolean> continuation) {
        // EXISTS yields one row holding 1 or 0, e.g. 1 when some history row has this url and 0
        // otherwise.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM tbl_history WHERE url = ?)", 1);
        // A null url becomes SQL NULL, which `url = ?` never matches, so the answer is false.
        if (url == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, url);
        }
        // false marks a read, and the signal lets cancellation stop the query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor cursorQuery = DBUtil.query(HistoryDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Stays null when there is no row or its value is NULL.
                    Boolean exists = null;
                    if (cursorQuery.moveToFirst()) {
                        Integer value = cursorQuery.isNull(0) ? null : Integer.valueOf(cursorQuery.getInt(0));
                        if (value != null) {
                            // Any non-zero value counts as true.
                            exists = value.intValue() != 0;
                        }
                    }
                    return exists;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Bookmark>> continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_history", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() {
                Cursor cursorQuery = DBUtil.query(HistoryDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are looked up by name, so the order in which SELECT * returns them
                    // does not matter.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
                    // An empty table gives an empty list; the cursor and query are released in
                    // finally.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // url and title may be null; duration is read with getLong and passed as
                        // the Bookmark's third argument.
                        arrayList.add(new Bookmark(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
