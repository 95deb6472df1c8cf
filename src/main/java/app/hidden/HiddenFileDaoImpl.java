/*
 * Stores and reads HiddenFile rows in tbl_hidden_file through a RoomDatabase, serving both
 * HiddenFileDao and HiddenFileBackupDao from one set of prepared adapters and shared statements
 * built in the constructor. Every method hands a Callable to CoroutinesRoom.execute together with
 * the caller's Continuation. Writes run in transaction mode inside an explicit
 * begin/setTransactionSuccessful/end block. Reads pass a CancellationSignal and map cursor rows
 * into HiddenFile objects, turning SQL NULL into Java null for nullable columns. Shared statements
 * are acquired, bound, executed and then released in a finally block, and query objects are
 * released once their cursor is closed.
 */
package app.hidden;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.entity.HiddenFile;

import dao.HiddenFileBackupDao;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves both interfaces, so the backup-id methods and the plain CRUD methods work on
 * the same table through the same database handle.
 */
public final class HiddenFileDaoImpl implements HiddenFileDao, HiddenFileBackupDao {
   /**
    * Owns the transactions begun and ended by every write method and is the connection every query
    * cursor is opened on.
    */
   private final RoomDatabase database;

   /**
    * Holds the insert SQL and the binding of all ten HiddenFile columns, reused for every call to
    * insert.
    */
   private final EntityInsertionAdapter insertionAdapter;

   /**
    * Holds the full-row update keyed by id; its binder fills eleven placeholders, the last one
    * being the id in the WHERE clause.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   /**
    * Reusable statement with two placeholders: the new backup_id first, then the row id.
    */
   private final SharedSQLiteStatement updateBackupIdStatement;

   /**
    * Reusable statement with no placeholders that nulls backup_id across the whole table.
    */
   private final SharedSQLiteStatement clearBackupIdsStatement;

   /**
    * Reusable statement with one placeholder, the id of the row to remove.
    */
   private final SharedSQLiteStatement deleteByIdStatement;

   /**
    * Only builds the adapters and statement holders and supplies their SQL text; no database work
    * happens here, so construction is cheap and every query runs later inside the coroutine calls.
    */
   public HiddenFileDaoImpl(RoomDatabase __db) {
      super();
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter(__db) {
          @Override
          public String createQuery() {
              // Column order here fixes the bind positions 1 to 10 used below. Under OR REPLACE,
              // SQLite deletes any existing row that collides on a unique or primary key and
              // inserts the new one instead of failing.
              return "INSERT OR REPLACE INTO `tbl_hidden_file` (`id`,`title`,`origin_path`,`hidden_path`,`type`,`size`,`date`,`folder_id`,`duration`,`backup_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
          }


          // Binds each nullable property as SQL NULL when it is null, otherwise as text or integer
          // by its type. For example a file with no backup id gets NULL at position 10, so later
          // backup lookups see it as unset.
          public void bind(SupportSQLiteStatement statement, HiddenFile entity) {
              if (entity.getId() == null) {
                  statement.bindNull(1);
              } else {
                  statement.bindString(1, entity.getId());
              }
              if (entity.getTitle() == null) {
                  statement.bindNull(2);
              } else {
                  statement.bindString(2, entity.getTitle());
              }
              if (entity.getOriginPath() == null) {
                  statement.bindNull(3);
              } else {
                  statement.bindString(3, entity.getOriginPath());
              }
              if (entity.getHiddenPath() == null) {
                  statement.bindNull(4);
              } else {
                  statement.bindString(4, entity.getHiddenPath());
              }
              // type is read with a primitive getter, so it is bound without a null check and is
              // never stored as NULL by this adapter.
              statement.bindLong(5, entity.getType());
              if (entity.getSize() == null) {
                  statement.bindNull(6);
              } else {
                  statement.bindLong(6, entity.getSize());
              }
              if (entity.getDate() == null) {
                  statement.bindNull(7);
              } else {
                  statement.bindString(7, entity.getDate());
              }
              if (entity.getFolderId() == null) {
                  statement.bindNull(8);
              } else {
                  statement.bindLong(8, entity.getFolderId());
              }
              if (entity.getDuration() == null) {
                  statement.bindNull(9);
              } else {
                  statement.bindLong(9, entity.getDuration());
              }
              if (entity.getBackupId() == null) {
                  statement.bindNull(10);
              } else {
                  statement.bindString(10, entity.getBackupId());
              }
          }

          // The adapter is used raw, so the library calls this Object overload; it casts and
          // forwards to the typed binder, and anything that is not a HiddenFile throws
          // ClassCastException.
          @Override
          public void bind(SupportSQLiteStatement statement, Object entity) {
              bind(statement, (HiddenFile) entity);
          }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
          @Override
          public String createQuery() {
              // Positions 1 to 10 set every column, including id itself, and position 11 selects
              // the row. OR ABORT makes a constraint violation abort this statement with an error
              // instead of replacing rows.
              return "UPDATE OR ABORT `tbl_hidden_file` SET `id` = ?,`title` = ?,`origin_path` = ?,`hidden_path` = ?,`type` = ?,`size` = ?,`date` = ?,`folder_id` = ?,`duration` = ?,`backup_id` = ? WHERE `id` = ?";
          }


          public void bind(SupportSQLiteStatement statement, HiddenFile entity) {
              if (entity.getId() == null) {
                  statement.bindNull(1);
              } else {
                  statement.bindString(1, entity.getId());
              }
              if (entity.getTitle() == null) {
                  statement.bindNull(2);
              } else {
                  statement.bindString(2, entity.getTitle());
              }
              if (entity.getOriginPath() == null) {
                  statement.bindNull(3);
              } else {
                  statement.bindString(3, entity.getOriginPath());
              }
              if (entity.getHiddenPath() == null) {
                  statement.bindNull(4);
              } else {
                  statement.bindString(4, entity.getHiddenPath());
              }
              statement.bindLong(5, entity.getType());
              if (entity.getSize() == null) {
                  statement.bindNull(6);
              } else {
                  statement.bindLong(6, entity.getSize());
              }
              if (entity.getDate() == null) {
                  statement.bindNull(7);
              } else {
                  statement.bindString(7, entity.getDate());
              }
              if (entity.getFolderId() == null) {
                  statement.bindNull(8);
              } else {
                  statement.bindLong(8, entity.getFolderId());
              }
              if (entity.getDuration() == null) {
                  statement.bindNull(9);
              } else {
                  statement.bindLong(9, entity.getDuration());
              }
              if (entity.getBackupId() == null) {
                  statement.bindNull(10);
              } else {
                  statement.bindString(10, entity.getBackupId());
              }
              // The WHERE id comes from the same getter as position 1, so the row is located by
              // its current id. A null id becomes WHERE id = NULL, which SQL never treats as true,
              // so no row changes.
              if (entity.getId() == null) {
                  statement.bindNull(11);
              } else {
                  statement.bindString(11, entity.getId());
              }
          }

          @Override
          public void bind(SupportSQLiteStatement statement, Object entity) {
              bind(statement, (HiddenFile) entity);
          }
      };
      this.updateBackupIdStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
              // Touches only backup_id, so the other columns of the matched row keep their values.
              return "UPDATE tbl_hidden_file SET backup_id = ? WHERE id = ?";
          }
      };
      this.clearBackupIdsStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
              // No WHERE clause: each row in the table gets a null backup_id.
              return "UPDATE tbl_hidden_file SET backup_id = null";
          }
      };
      this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
          @Override
          public String createQuery() {
              // Matching by id removes at most the rows with that exact id; an unknown id deletes
              // nothing and raises no error.
              return "DELETE FROM tbl_hidden_file WHERE id = ?";
          }
      };
   }

   /**
    * Wraps the single insert in an explicit transaction. If insert throws,
    * setTransactionSuccessful is skipped and endTransaction in the finally block rolls the write
    * back, then the exception reaches the coroutine caller.
    */
   @Override
   public Object insert(final HiddenFile files, Continuation continuation) {
      // Passing true asks CoroutinesRoom to run the Callable in transaction mode; the Object
      // returned follows the Kotlin convention of either a suspension marker or the finished Unit
      // result.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
          public Unit call() {
              HiddenFileDaoImpl.this.database.beginTransaction();

              try {
                  HiddenFileDaoImpl.this.insertionAdapter.insert(files);
                  HiddenFileDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
              } finally {
                  HiddenFileDaoImpl.this.database.endTransaction();
              }
          }
      }, continuation);
   }

   /**
    * Rewrites every column of the row whose id matches file's id. When no row matches, handle
    * affects zero rows and the call still completes with Unit.
    */
   @Override
   public Object update(final HiddenFile file, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
          public Unit call() {
              HiddenFileDaoImpl.this.database.beginTransaction();

              try {
                  HiddenFileDaoImpl.this.updateAdapter.handle(file);
                  HiddenFileDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
              } finally {
                  HiddenFileDaoImpl.this.database.endTransaction();
              }
          }
      }, continuation);
   }

   /**
    * Parameters arrive as (id, backupId), but the SQL wants backup_id first, so backupId is bound
    * at position 1 and id at position 2. Passing a null backupId stores NULL for that one row,
    * like clearBackupIds does for all rows.
    */
   @Override
   public Object updateBackupId(final String id, final String backupId, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
          public Unit call() {
              SupportSQLiteStatement _stmt = HiddenFileDaoImpl.this.updateBackupIdStatement.acquire();
              if (backupId == null) {
                  _stmt.bindNull(1);
              } else {
                  _stmt.bindString(1, backupId);
              }

              if (id == null) {
                  _stmt.bindNull(2);
              } else {
                  _stmt.bindString(2, id);
              }

              // Values are bound before the transaction opens; only the execution sits inside it,
              // so a failed update rolls back while the bindings stay on the statement until
              // release.
              HiddenFileDaoImpl.this.database.beginTransaction();

              try {
                  _stmt.executeUpdateDelete();
                  HiddenFileDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
              } finally {
                  HiddenFileDaoImpl.this.database.endTransaction();
                  // Release comes after endTransaction and inside finally, so the shared statement
                  // goes back to its holder even when the update throws, letting the next call
                  // reuse it.
                  HiddenFileDaoImpl.this.updateBackupIdStatement.release(_stmt);
              }
          }
      }, continuation);
   }

   /**
    * Binds the id, runs the delete in a transaction and releases the shared statement in finally.
    * A null id binds NULL, and id = NULL matches nothing, so no row is removed.
    */
   @Override
   public Object deleteById(final String id, Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
          public Unit call() {
              SupportSQLiteStatement _stmt = HiddenFileDaoImpl.this.deleteByIdStatement.acquire();
              if (id == null) {
                  _stmt.bindNull(1);
              } else {
                  _stmt.bindString(1, id);
              }

              HiddenFileDaoImpl.this.database.beginTransaction();

              try {
                  _stmt.executeUpdateDelete();
                  HiddenFileDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
              } finally {
                  HiddenFileDaoImpl.this.database.endTransaction();
                  HiddenFileDaoImpl.this.deleteByIdStatement.release(_stmt);
              }
          }
      }, continuation);
   }

   /**
    * Takes no arguments to bind, so it acquires the statement and goes straight to the
    * transaction; after it commits, no row keeps a backup id.
    */
   @Override
   public Object clearBackupIds(Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
          public Unit call() {
              SupportSQLiteStatement _stmt = HiddenFileDaoImpl.this.clearBackupIdsStatement.acquire();
              HiddenFileDaoImpl.this.database.beginTransaction();

              try {
                  _stmt.executeUpdateDelete();
                  HiddenFileDaoImpl.this.database.setTransactionSuccessful();
                  return Unit.INSTANCE;
              } finally {
                  HiddenFileDaoImpl.this.database.endTransaction();
                  HiddenFileDaoImpl.this.clearBackupIdsStatement.release(_stmt);
              }
          }
      }, continuation);
   }

   /**
    * The query object is built and bound on the calling thread before execute, and it is released
    * only inside the Callable once the cursor is closed.
    */
   @Override
   public Object existsById(String id, Continuation continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM tbl_hidden_file WHERE id = ?)", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      // Lets CoroutinesRoom cancel the running query when the calling coroutine is cancelled.
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // false means this read is not forced into transaction mode, unlike the write methods.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
          public Boolean call() {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);

              try {
                  Integer _result_1;
                  // SELECT EXISTS yields one row holding 0 or 1, so the usual result is FALSE or
                  // TRUE; for example an id present in two rows still gives 1 and maps to TRUE.
                  // The null branches only cover an empty cursor or a NULL value in that column.
                  if (_cursor.moveToFirst()) {
                      if (_cursor.isNull(0)) {
                          _result_1 = null;
                      } else {
                          _result_1 = _cursor.getInt(0);
                      }

                      final Integer _tmp = _result_1;
                      Boolean _result;
                      if (_tmp == null) {
                          _result = null;
                      } else {
                          _result = _tmp != 0;
                      }

                      return _result;
                  } else {
                      return null;
                  }
              } finally {
                  _cursor.close();
                  _statement.release();
              }
          }
      }, continuation);
   }

   /**
    * Returns the first row with the given id mapped to a HiddenFile, or null when no row matches;
    * LIMIT 1 keeps duplicate ids from producing more than one row.
    */
   @Override
   public Object findById(String id, Continuation continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_hidden_file WHERE id = ? LIMIT 1", 1);
      if (id == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, id);
      }

      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<HiddenFile>() {
          public HiddenFile call() {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);

              HiddenFile _found;
              // The labeled block lets the no-row case jump out with break readRow. The finally
              // block still closes the cursor and releases the query before control reaches the
              // return after the block.
              readRow: {
                  try {
                      // Column indexes are looked up by name once, before reading;
                      // getColumnIndexOrThrow throws if the result set lacks any of these columns,
                      // so a schema mismatch fails here rather than returning partial data.
                      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                      int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                      int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
                      int _cursorIndexOfHiddenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_path");
                      int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                      int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                      int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                      int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                      int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                      int _cursorIndexOfBackupId = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_id");
                      HiddenFile _result;
                      if (_cursor.moveToFirst()) {
                          String _tmpId;
                          if (_cursor.isNull(_cursorIndexOfId)) {
                              _tmpId = null;
                          } else {
                              _tmpId = _cursor.getString(_cursorIndexOfId);
                          }

                          String _tmpTitle;
                          if (_cursor.isNull(_cursorIndexOfTitle)) {
                              _tmpTitle = null;
                          } else {
                              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                          }

                          String _tmpOriginPath;
                          if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                              _tmpOriginPath = null;
                          } else {
                              _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                          }

                          String _tmpHiddenPath;
                          if (_cursor.isNull(_cursorIndexOfHiddenPath)) {
                              _tmpHiddenPath = null;
                          } else {
                              _tmpHiddenPath = _cursor.getString(_cursorIndexOfHiddenPath);
                          }

                          // type is read as a primitive int with no null check, matching how the
                          // adapters always bind it as a number.
                          int _tmpType = _cursor.getInt(_cursorIndexOfType);
                          Long _tmpSize;
                          if (_cursor.isNull(_cursorIndexOfSize)) {
                              _tmpSize = null;
                          } else {
                              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                          }

                          String _tmpDate;
                          if (_cursor.isNull(_cursorIndexOfDate)) {
                              _tmpDate = null;
                          } else {
                              _tmpDate = _cursor.getString(_cursorIndexOfDate);
                          }

                          Integer _tmpFolderId;
                          if (_cursor.isNull(_cursorIndexOfFolderId)) {
                              _tmpFolderId = null;
                          } else {
                              _tmpFolderId = _cursor.getInt(_cursorIndexOfFolderId);
                          }

                          Long _tmpDuration;
                          if (_cursor.isNull(_cursorIndexOfDuration)) {
                              _tmpDuration = null;
                          } else {
                              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                          }

                          String _tmpBackupId;
                          if (_cursor.isNull(_cursorIndexOfBackupId)) {
                              _tmpBackupId = null;
                          } else {
                              _tmpBackupId = _cursor.getString(_cursorIndexOfBackupId);
                          }

                          _result = new HiddenFile(_tmpId,
                                  _tmpTitle,
                                  _tmpOriginPath,
                                  _tmpHiddenPath,
                                  _tmpType,
                                  _tmpSize,
                                  _tmpDate,
                                  _tmpFolderId,
                                  _tmpDuration,
                                  _tmpBackupId);
                      } else {
                          // An empty result sets the value to null and leaves the block early,
                          // skipping the return just before the block's end.
                          _found = null;
                          break readRow;
                      }

                      _found = _result;
                  } finally {
                      _cursor.close();
                      _statement.release();
                  }

                  // Normal path: a row was found and mapped, and the cursor was already closed by
                  // finally.
                  return _found;
              }

              // Reached only through break readRow, where _found holds null.
              return _found;
          }
      }, continuation);
   }

   /**
    * Runs over every row whose type is 1 or 2 and maps each to a HiddenFile in cursor order; an
    * empty table gives an empty list, never null.
    */
   @Override
   public Object getHiddenItems(Continuation continuation) {
      // The query has no placeholders, so the argument count given to acquire is 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_hidden_file WHERE type = 1 OR type = 2", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<HiddenFile>>() {
          public List<HiddenFile> call() {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);

              List _result;
              try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                  int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
                  int _cursorIndexOfHiddenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_path");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                  int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                  int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                  int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                  int _cursorIndexOfBackupId = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_id");
                  // The list is presized to the cursor's row count so adding each mapped row does
                  // not force a resize.
                  _result = new ArrayList(_cursor.getCount());

                  // A fresh cursor sits before the first row, so moveToNext visits each row
                  // exactly once and the loop does nothing when there are none.
                  while (_cursor.moveToNext()) {
                      String _tmpId;
                      if (_cursor.isNull(_cursorIndexOfId)) {
                          _tmpId = null;
                      } else {
                          _tmpId = _cursor.getString(_cursorIndexOfId);
                      }

                      String _tmpTitle;
                      if (_cursor.isNull(_cursorIndexOfTitle)) {
                          _tmpTitle = null;
                      } else {
                          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                      }

                      String _tmpOriginPath;
                      if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                          _tmpOriginPath = null;
                      } else {
                          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                      }

                      String _tmpHiddenPath;
                      if (_cursor.isNull(_cursorIndexOfHiddenPath)) {
                          _tmpHiddenPath = null;
                      } else {
                          _tmpHiddenPath = _cursor.getString(_cursorIndexOfHiddenPath);
                      }

                      int _tmpType = _cursor.getInt(_cursorIndexOfType);
                      Long _tmpSize;
                      if (_cursor.isNull(_cursorIndexOfSize)) {
                          _tmpSize = null;
                      } else {
                          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                      }

                      String _tmpDate;
                      if (_cursor.isNull(_cursorIndexOfDate)) {
                          _tmpDate = null;
                      } else {
                          _tmpDate = _cursor.getString(_cursorIndexOfDate);
                      }

                      Integer _tmpFolderId;
                      if (_cursor.isNull(_cursorIndexOfFolderId)) {
                          _tmpFolderId = null;
                      } else {
                          _tmpFolderId = _cursor.getInt(_cursorIndexOfFolderId);
                      }

                      Long _tmpDuration;
                      if (_cursor.isNull(_cursorIndexOfDuration)) {
                          _tmpDuration = null;
                      } else {
                          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                      }

                      String _tmpBackupId;
                      if (_cursor.isNull(_cursorIndexOfBackupId)) {
                          _tmpBackupId = null;
                      } else {
                          _tmpBackupId = _cursor.getString(_cursorIndexOfBackupId);
                      }

                      _result.add(new HiddenFile(_tmpId,
                              _tmpTitle,
                              _tmpOriginPath,
                              _tmpHiddenPath,
                              _tmpType,
                              _tmpSize,
                              _tmpDate,
                              _tmpFolderId,
                              _tmpDuration,
                              _tmpBackupId));
                  }
              } finally {
                  _cursor.close();
                  _statement.release();
              }

              return _result;
          }
      }, continuation);
   }

   /**
    * Counts with the same type filter as getHiddenItems, so the count and that list's size agree
    * when the table does not change between the two calls.
    */
   @Override
   public Object countHiddenItems(Continuation continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_hidden_file WHERE type = 1 OR type = 2", 0);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
          public Integer call() {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);

              Integer _count;
              try {
                  Integer _result;
                  // COUNT(*) returns one row even for an empty table, so for no type 1 or 2 rows
                  // the result is 0, not null; null appears only if the cursor has no row or the
                  // value is NULL.
                  if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                      _result = _cursor.getInt(0);
                  } else {
                      _result = null;
                  }

                  _count = _result;
              } finally {
                  _cursor.close();
                  _statement.release();
              }

              return _count;
          }
      }, continuation);
   }

   /**
    * Filters on one exact type value bound as a number. For example, with rows of types 0, 1, 1
    * and 2, getByType(1) returns the two type 1 rows, and a type with no rows gives an empty list.
    */
   @Override
   public Object getByType(int type, Continuation continuation) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_hidden_file WHERE type = ?", 1);
      _statement.bindLong(1, type);
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<HiddenFile>>() {
          public List<HiddenFile> call() {
              final Cursor _cursor = DBUtil.query(database, _statement, false, null);

              List _result;
              try {
                  int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                  int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_path");
                  int _cursorIndexOfHiddenPath = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden_path");
                  int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                  int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                  int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                  int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
                  int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                  int _cursorIndexOfBackupId = CursorUtil.getColumnIndexOrThrow(_cursor, "backup_id");
                  _result = new ArrayList(_cursor.getCount());

                  while (_cursor.moveToNext()) {
                      String _tmpId;
                      if (_cursor.isNull(_cursorIndexOfId)) {
                          _tmpId = null;
                      } else {
                          _tmpId = _cursor.getString(_cursorIndexOfId);
                      }

                      String _tmpTitle;
                      if (_cursor.isNull(_cursorIndexOfTitle)) {
                          _tmpTitle = null;
                      } else {
                          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                      }

                      String _tmpOriginPath;
                      if (_cursor.isNull(_cursorIndexOfOriginPath)) {
                          _tmpOriginPath = null;
                      } else {
                          _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
                      }

                      String _tmpHiddenPath;
                      if (_cursor.isNull(_cursorIndexOfHiddenPath)) {
                          _tmpHiddenPath = null;
                      } else {
                          _tmpHiddenPath = _cursor.getString(_cursorIndexOfHiddenPath);
                      }

                      int _tmpType = _cursor.getInt(_cursorIndexOfType);
                      Long _tmpSize;
                      if (_cursor.isNull(_cursorIndexOfSize)) {
                          _tmpSize = null;
                      } else {
                          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                      }

                      String _tmpDate;
                      if (_cursor.isNull(_cursorIndexOfDate)) {
                          _tmpDate = null;
                      } else {
                          _tmpDate = _cursor.getString(_cursorIndexOfDate);
                      }

                      Integer _tmpFolderId;
                      if (_cursor.isNull(_cursorIndexOfFolderId)) {
                          _tmpFolderId = null;
                      } else {
                          _tmpFolderId = _cursor.getInt(_cursorIndexOfFolderId);
                      }

                      Long _tmpDuration;
                      if (_cursor.isNull(_cursorIndexOfDuration)) {
                          _tmpDuration = null;
                      } else {
                          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                      }

                      String _tmpBackupId;
                      if (_cursor.isNull(_cursorIndexOfBackupId)) {
                          _tmpBackupId = null;
                      } else {
                          _tmpBackupId = _cursor.getString(_cursorIndexOfBackupId);
                      }

                      _result.add(new HiddenFile(_tmpId,
                              _tmpTitle,
                              _tmpOriginPath,
                              _tmpHiddenPath,
                              _tmpType,
                              _tmpSize,
                              _tmpDate,
                              _tmpFolderId,
                              _tmpDuration,
                              _tmpBackupId));
                  }
              } finally {
                  _cursor.close();
                  _statement.release();
              }

              return _result;
          }
      }, continuation);
   }

   /**
    * Returns the shared immutable empty list from Collections, so any attempt to add to the result
    * throws UnsupportedOperationException.
    */
   public static List<Class<?>> emptyList() {
      return Collections.emptyList();
   }
}
