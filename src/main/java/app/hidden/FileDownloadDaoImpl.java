/*
 * Maps RemoteFile objects to rows of tbl_file_download through Room, offering suspend-style
 * insert, update, delete-by-id, find-by-id and list-all calls. Each DAO method hands a Callable to
 * CoroutinesRoom.execute along with the caller's Continuation. Writes are flagged as transactional
 * and wrap their statement in begin, mark-successful and end, so a throw rolls the change back.
 * Reads pass a cancellation signal and build each RemoteFile column by column from a cursor. The
 * statement helpers are created once in the constructor and shared by every call. The write
 * binders and the read code follow one column-to-argument layout, so a change to one must be
 * matched in the other.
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

import app.entity.RemoteFile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database and three statement helpers, all final and all created once in the
 * constructor.
 */
public final class FileDownloadDaoImpl implements FolderDao {
    /**
     * Database that every call runs against; its transaction methods bracket each write.
     */
    private final RoomDatabase db;

    /**
     * Compiled INSERT OR REPLACE helper, used only by insertFolder.
     */
    private final EntityInsertionAdapter<RemoteFile> insertAdapter;

    /**
     * Compiled UPDATE helper used by updateFolder; it finds the row by the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<RemoteFile> updateAdapter;

    /**
     * DELETE-by-id statement, acquired and released around each deleteFolderById call so the
     * compiled form is reused.
     */
    private final SharedSQLiteStatement deleteStatement;

    public FileDownloadDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertionAdapter<RemoteFile>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL so the table assigns the key, e.g. a
                // RemoteFile with id 0 gets a generated id while id 42 is written as 42; OR
                // REPLACE then overwrites a row already holding that key instead of failing.
                return "INSERT OR REPLACE INTO `tbl_file_download` (`id`,`url`,`base_url`,`thumb_url`,`duration`,`total_size`,`name`,`host_url`,`file_hidden_id`,`video_type`,`is_complete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RemoteFile entity) {
                // Placeholders are 1-based and follow the column list in the query; nullable
                // String and Long fields are sent through bindNull, because the bind methods take
                // non-null values.
                statement.bindLong(1, entity.getId());
                if (entity.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUrl());
                }
                if (entity.getBaseUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBaseUrl());
                }
                if (entity.getThumbUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getThumbUrl());
                }
                // getFileSize fills placeholder 5, the `duration` column, and getDuration fills 6,
                // `total_size`; the read methods pass those columns back as the fifth and sixth
                // constructor arguments, so the values return to the same slots.
                if (entity.getFileSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFileSize().longValue());
                }
                statement.bindLong(6, entity.getDuration());
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                if (entity.getHostUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getHostUrl());
                }
                if (entity.getHiddenId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHiddenId());
                }
                // getWidth and getHeight fill `video_type` and `is_complete`, which come back as
                // the last two constructor arguments on read.
                statement.bindLong(10, entity.getWidth());
                statement.bindLong(11, entity.getHeight());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RemoteFile>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo this statement's changes;
                // the WHERE id = ? is the twelfth placeholder.
                return "UPDATE OR ABORT `tbl_file_download` SET `id` = ?,`url` = ?,`base_url` = ?,`thumb_url` = ?,`duration` = ?,`total_size` = ?,`name` = ?,`host_url` = ?,`file_hidden_id` = ?,`video_type` = ?,`is_complete` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RemoteFile entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUrl());
                }
                if (entity.getBaseUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBaseUrl());
                }
                if (entity.getThumbUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getThumbUrl());
                }
                if (entity.getFileSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getFileSize().longValue());
                }
                statement.bindLong(6, entity.getDuration());
                if (entity.getName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getName());
                }
                if (entity.getHostUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getHostUrl());
                }
                if (entity.getHiddenId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getHiddenId());
                }
                statement.bindLong(10, entity.getWidth());
                statement.bindLong(11, entity.getHeight());
                // The twelfth placeholder selects the row by the same id that is bound as the new
                // value, so the key itself is never changed here; an id with no row updates
                // nothing and raises no error.
                statement.bindLong(12, entity.getId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_file_download WHERE id = ?";
            }
        };
    }

    @Override
    public Object updateFolder(final RemoteFile remoteFile, Continuation<? super Unit> continuation) {
        // true runs the Callable as a transactional write through Room's coroutine support, and
        // the Continuation lets the caller suspend until the Unit result is ready.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FileDownloadDaoImpl.this.db.beginTransaction();
                try {
                    // handle runs the bound UPDATE and its row count is dropped; if it throws,
                    // setTransactionSuccessful is skipped and endTransaction in finally rolls the
                    // change back.
                    FileDownloadDaoImpl.this.updateAdapter.handle(remoteFile);
                    FileDownloadDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FileDownloadDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertFolder(final RemoteFile remoteFile, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Long>() {
            @Override
            public Long call() {
                FileDownloadDaoImpl.this.db.beginTransaction();
                try {
                    // Yields the row id of the inserted row: the newly assigned key when the
                    // entity's id was 0, e.g. 17, and otherwise the id that was given.
                    long insertedId = FileDownloadDaoImpl.this.insertAdapter.insertAndReturnId(remoteFile);
                    FileDownloadDaoImpl.this.db.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    FileDownloadDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFolderById(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction starts;
                // deleting an id that has no row simply changes nothing.
                SupportSQLiteStatement supportSQLiteStatementAcquire = FileDownloadDaoImpl.this.deleteStatement.acquire();
                supportSQLiteStatementAcquire.bindLong(1, id);
                FileDownloadDaoImpl.this.db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    FileDownloadDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FileDownloadDaoImpl.this.db.endTransaction();
                    // Release comes last, after the transaction ends even on failure, returning
                    // the compiled statement for later deletes.
                    FileDownloadDaoImpl.this.deleteStatement.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object findFolderById(long id, Continuation<? super RemoteFile> continuation) {
        // The query and its bound id are built on the calling thread before execute, and are
        // released in the Callable's finally once the cursor has been read.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_download WHERE id = ? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindLong(1, id);
        // false marks a read, and the cancellation signal lets a cancelled coroutine stop the
        // running query.
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<RemoteFile>() {
            @Override
            public RemoteFile call() {
                RemoteFile remoteFile;
                Cursor cursorQuery = DBUtil.query(FileDownloadDaoImpl.this.db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter;
                    // a missing column throws rather than reading the wrong slot.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "base_url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumb_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "total_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "host_url");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_hidden_id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_complete");
                    // LIMIT 1 leaves at most one row; when there is none, the method returns null
                    // instead of throwing.
                    if (cursorQuery.moveToFirst()) {
                        long fileId = cursorQuery.getLong(columnIndexOrThrow);
                        // The text columns and `duration` are checked with isNull and become null;
                        // `total_size`, `video_type` and `is_complete` are read as primitives.
                        remoteFile = new RemoteFile(fileId, cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5)), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11));
                    } else {
                        remoteFile = null;
                    }
                    return remoteFile;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllFolders(Continuation<? super List<RemoteFile>> continuation) {
        // No arguments are bound, hence the count 0; the query object is released once the list is
        // built.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_download", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<List<RemoteFile>>() {
            @Override
            public List<RemoteFile> call() {
                Cursor cursorQuery = DBUtil.query(FileDownloadDaoImpl.this.db, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "base_url");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "thumb_url");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "duration");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "total_size");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "host_url");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "file_hidden_id");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "video_type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_complete");
                    // Sized from the row count up front; an empty table gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Each row maps to a RemoteFile using the same column-to-argument order as
                        // findFolderById.
                        arrayList.add(new RemoteFile(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5)), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : cursorQuery.getString(columnIndexOrThrow8), cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11)));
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
