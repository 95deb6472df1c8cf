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

import app.entity.Attachment;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores the browser's tabs as Attachment rows in tbl_web_tab: index is the id, preview the icon,
 * mimeType the title, data the captured thumbnail and name the url. An index of 0 lets the
 * database pick the id.
 */
public final class WebTabDaoImpl implements TaskDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Attachment> __insertAdapterOfAttachment;

    private final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public WebTabDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_web_tab` (`id`,`icon`,`title`,`capture_thumb`,`url`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Attachment entity) {
                bindTab(statement, entity);
            }
        };
        this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `tbl_web_tab` SET `id` = ?,`icon` = ?,`title` = ?,`capture_thumb` = ?,`url` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Attachment entity) {
                bindTab(statement, entity);
                statement.bindLong(6, entity.getIndex());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_web_tab";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_web_tab WHERE id = ?";
            }
        };
    }

    private static void bindTab(SupportSQLiteStatement statement, Attachment entity) {
        statement.bindLong(1, entity.getIndex());
        if (entity.getPreview() == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, entity.getPreview());
        }
        if (entity.getMimeType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getMimeType());
        }
        if (entity.getData() == null) {
            statement.bindNull(4);
        } else {
            statement.bindBlob(4, entity.getData());
        }
        if (entity.getName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getName());
        }
    }

    @Override
    public Object insert(final Attachment attachment, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WebTabDaoImpl.this.__db.beginTransaction();
                try {
                    WebTabDaoImpl.this.__insertAdapterOfAttachment.insert(attachment);
                    WebTabDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WebTabDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final Attachment attachment, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                WebTabDaoImpl.this.__db.beginTransaction();
                try {
                    WebTabDaoImpl.this.__updateAdapterOfAttachment.handle(attachment);
                    WebTabDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WebTabDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement supportSQLiteStatementAcquire = WebTabDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                WebTabDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    WebTabDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WebTabDaoImpl.this.__db.endTransaction();
                    WebTabDaoImpl.this.__preparedStmtOfDeleteAll.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement supportSQLiteStatementAcquire = WebTabDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                supportSQLiteStatementAcquire.bindLong(1, id);
                WebTabDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    WebTabDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WebTabDaoImpl.this.__db.endTransaction();
                    WebTabDaoImpl.this.__preparedStmtOfDeleteById.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(int id, Continuation<? super Attachment> continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_web_tab WHERE id = ? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindLong(1, id);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Attachment>() {
            @Override
            public Attachment call() {
                Cursor cursorQuery = DBUtil.query(WebTabDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    List<Attachment> tabs = readTabs(cursorQuery);
                    return tabs.isEmpty() ? null : tabs.get(0);
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<Attachment>> continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_web_tab", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<Attachment>>() {
            @Override
            public List<Attachment> call() {
                Cursor cursorQuery = DBUtil.query(WebTabDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    return readTabs(cursorQuery);
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    private static List<Attachment> readTabs(Cursor cursorQuery) {
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "capture_thumb");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
        ArrayList<Attachment> arrayList = new ArrayList<>(cursorQuery.getCount());
        while (cursorQuery.moveToNext()) {
            arrayList.add(new Attachment(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getBlob(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getBlob(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5)));
        }
        return arrayList;
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
