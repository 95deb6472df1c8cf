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

import app.entity.MediaFile;

import dao.BookmarkDao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores MediaFile bookmarks in tbl_bookmark, keyed by url; data is the page icon.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MediaFile> __insertAdapterOfMediaFile;

    private final SharedSQLiteStatement __preparedStmtOfInsertUrl;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByUrl;

    public BookmarkDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfMediaFile = new EntityInsertionAdapter<MediaFile>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tbl_bookmark` (`url`,`title`,`icon`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MediaFile entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindString(2, entity.getTitle());
                if (entity.getData() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, entity.getData());
                }
            }
        };
        // A url alone is stored with itself as title; an existing bookmark of that url is kept.
        this.__preparedStmtOfInsertUrl = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO tbl_bookmark (url, title) VALUES (?, ?)";
            }
        };
        this.__preparedStmtOfDeleteByUrl = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tbl_bookmark WHERE url = ?";
            }
        };
    }

    @Override
    public Object insert(final MediaFile bookmark, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BookmarkDaoImpl.this.__db.beginTransaction();
                try {
                    BookmarkDaoImpl.this.__insertAdapterOfMediaFile.insert(bookmark);
                    BookmarkDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertUrl(final String url, Continuation continuation) {
        return runStatement(this.__preparedStmtOfInsertUrl, url, true, continuation);
    }

    @Override
    public Object deleteByUrl(final String url, Continuation continuation) {
        return runStatement(this.__preparedStmtOfDeleteByUrl, url, false, continuation);
    }

    private Object runStatement(final SharedSQLiteStatement statement, final String url, final boolean urlAsTitle, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement supportSQLiteStatementAcquire = statement.acquire();
                supportSQLiteStatementAcquire.bindString(1, url);
                if (urlAsTitle) {
                    supportSQLiteStatementAcquire.bindString(2, url);
                }
                BookmarkDaoImpl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    BookmarkDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDaoImpl.this.__db.endTransaction();
                    statement.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object existsByUrl(final String url, Continuation continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM tbl_bookmark WHERE url = ?)", 1);
        roomSQLiteQueryAcquire.bindString(1, url);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor cursorQuery = DBUtil.query(BookmarkDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    return cursorQuery.moveToFirst() && cursorQuery.getInt(0) != 0;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM tbl_bookmark", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<MediaFile>>() {
            @Override
            public List<MediaFile> call() {
                Cursor cursorQuery = DBUtil.query(BookmarkDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "icon");
                    ArrayList<MediaFile> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new MediaFile(cursorQuery.getString(columnIndexOrThrow), cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getBlob(columnIndexOrThrow3)));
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
