/*
 * Implements HiddenFolderDao with Room against TABLE_HIDDEN_FOLDER, storing a Section's position,
 * title, count and flags in the id, title, size and type columns. The three writes go through
 * CoroutinesRoom.execute as transactional Callables, each wrapping its statement in begin,
 * mark-successful and end so that a failure rolls back. getByType works differently: it queries
 * directly on the calling thread and returns the list, not a suspending result. The statement
 * helpers are built once in the constructor and shared by every call.
 */
package app.hidden;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Section;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HiddenFolderDaoImpl implements HiddenFolderDao {
    /**
     * Database that every statement runs on; its transaction calls bracket each write.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Section> __insertAdapterOfSection;

    private final EntityDeletionOrUpdateAdapter<Section> __updateAdapterOfSection;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public HiddenFolderDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfSection = new EntityInsertionAdapter<Section>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a position of 0 as NULL so the table assigns the id; e.g. a
                // Section with position 0 gets a generated id, while one with position 5 replaces
                // any row with id 5.
                return "INSERT OR REPLACE INTO `TABLE_HIDDEN_FOLDER` (`id`,`title`,`size`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Section entity) {
                // getPosition is the value stored as `id`; getCount goes into `size` and getFlags
                // into `type`, the column that getByType filters on.
                statement.bindLong(1, entity.getPosition());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getCount());
                statement.bindLong(4, entity.getFlags());
            }
        };
        this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `TABLE_HIDDEN_FOLDER` SET `id` = ?,`title` = ?,`size` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Section entity) {
                statement.bindLong(1, entity.getPosition());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getCount());
                statement.bindLong(4, entity.getFlags());
                // The WHERE clause matches getPosition, the same value bound as the new id, so an
                // update never moves a row to another id; a position with no row changes nothing.
                statement.bindLong(5, entity.getPosition());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM TABLE_HIDDEN_FOLDER WHERE id = ?";
            }
        };
    }

    @Override
    public Object update(final Section section, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                HiddenFolderDaoImpl.this.__db.beginTransaction();
                try {
                    // On an exception, setTransactionSuccessful is skipped and endTransaction
                    // undoes the update.
                    HiddenFolderDaoImpl.this.__updateAdapterOfSection.handle(section);
                    HiddenFolderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HiddenFolderDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Bound before the transaction begins; the statement goes back to the shared
                // helper only after the transaction ends, even when the delete throws.
                SupportSQLiteStatement supportSQLiteStatementAcquire = HiddenFolderDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                supportSQLiteStatementAcquire.bindLong(1, id);
                HiddenFolderDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    HiddenFolderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HiddenFolderDaoImpl.this.__db.endTransaction();
                    HiddenFolderDaoImpl.this.__preparedStmtOfDeleteById.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Section section, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                HiddenFolderDaoImpl.this.__db.beginTransaction();
                try {
                    // insert, unlike insertAndReturnId, discards the row id, so the caller does
                    // not learn the id generated for a position of 0.
                    HiddenFolderDaoImpl.this.__insertAdapterOfSection.insert(section);
                    HiddenFolderDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HiddenFolderDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public List<Section> getByType(int type) {
        // The type is bound as a long; with no ORDER BY, rows come back in whatever order SQLite
        // returns them.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_HIDDEN_FOLDER WHERE type = ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, type);
        // Room check that throws if this blocking call is made from inside a suspending
        // transaction, whose connection it would not use.
        this.__db.assertNotSuspendingTransaction();
        // Runs on the caller's thread and blocks it until the query returns.
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "size");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            // Presized from the row count, so no match gives an empty list; the cursor and query
            // are released in finally even if a column lookup throws.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Only `title` can be null; `id`, `size` and `type` are read with getInt and
                // passed in the Section constructor's order.
                arrayList.add(new Section(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3), cursorQuery.getInt(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
