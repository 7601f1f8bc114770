/*
 * Stores push items in the Room table push and reads them back, with one row per PushItemEntity.
 * The constructor prepares four SQL templates: an insert-or-replace, a delete by entity id, a
 * delete by id string, and a delete by method, project and destination. Every public method first
 * asserts that it is not inside a suspending transaction, then runs its write in its own
 * transaction. Shared statements are acquired before each use and released in a finally block, so
 * a later call can reuse them.
 */
package com.ixlebex.android.push;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushItemDao_Impl implements PushItemDao {
  // The database owns the connection and transactions; every adapter and shared statement below is
  // bound to this same instance.
  private final RoomDatabase __db;

  // Binds all ten columns of an entity; reused for both the array and list forms of
  // insertOrUpdate.
  private final EntityInsertionAdapter<PushItemEntity> __insertionAdapterOfPushItemEntity;

  // Reused for entity deletes; only the id of each entity is read, so every other field may hold
  // any value.
  private final EntityDeletionOrUpdateAdapter<PushItemEntity> __deletionAdapterOfPushItemEntity;

  // Prepared once and then borrowed per call through acquire() and release(), so deleteById does
  // not compile its SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdentifyingFields;

  public PushItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushItemEntity = new EntityInsertionAdapter<PushItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a write with a conflicting key overwrite the stored row, which is why
        // the DAO names this insertOrUpdate. The placeholder order must match the bind indexes 1
        // to 10 below.
        return "INSERT OR REPLACE INTO `push` (`url`,`project_uid`,`sheet_uid`,`dest`,`method`,`body`,`description`,`response`,`status`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushItemEntity value) {
        // Each nullable getter is bound as SQL NULL rather than as the text "null", so a null
        // field stays null when getById reads it back.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getSheetUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSheetUid());
        }
        if (value.getDestinationUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestinationUid());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMethod());
        }
        if (value.getBody() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBody());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResponse());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        // The id is bound with bindLong, which matches the Long read back in getById; a null id is
        // bound as NULL.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__deletionAdapterOfPushItemEntity = new EntityDeletionOrUpdateAdapter<PushItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `push` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushItemEntity value) {
        // A null id binds NULL, and `_id` = NULL is never true in SQL, so deleting an entity that
        // has no id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM push WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIdentifyingFields = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three conditions are joined with AND, so a row is deleted only when all three
        // columns match.
        final String _query = "DELETE FROM push WHERE method = ? AND project_uid = ? AND dest = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(PushItemEntity... entities) {
    // Room throws here if the call is made inside a suspending coroutine transaction, where this
    // blocking code could use the wrong connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Wrapping the batch in one transaction makes it all-or-nothing: if any row throws,
    // endTransaction runs without setTransactionSuccessful and every earlier insert in the batch
    // is rolled back. An empty array commits nothing.
    try {
      __insertionAdapterOfPushItemEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends PushItemEntity> pushItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushItemEntity.insert(pushItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PushItemEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the bound DELETE once for each entity inside this transaction.
      // Entities whose id matches no row are skipped without an error.
      __deletionAdapterOfPushItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends PushItemEntity> pushItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPushItemEntity.handleMultiple(pushItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, which is 0 when no row has that id; a null id always gives
  // 0 because of the NULL comparison.
  @Override
  public int deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The argument is bound before the transaction begins; the finally block ends the transaction
    // and then releases the statement, even when the delete throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int deleteByIdentifyingFields(String slug, String projectUid, String destinationUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdentifyingFields.acquire();
    int _argIndex = 1;
    if (slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slug);
    }
    _argIndex = 2;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    _argIndex = 3;
    if (destinationUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, destinationUid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdentifyingFields.release(_stmt);
    }
  }

  @Override
  public PushItemEntity getById(String id) {
    final String _sql = "SELECT * FROM push WHERE _id = ?";
    // The query object comes from Room's shared pool sized for one argument, and it must go back
    // through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no copy of the cursor and no cancellation signal, so
    // the cursor reads straight from the database and must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the SELECT * column order does not matter, but a missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
      final int _cursorIndexOfSheetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_uid");
      final int _cursorIndexOfDestinationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "dest");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final PushItemEntity _result;
      // Only the first row is read; if the id matched more than one row, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpProjectUid;
        if (_cursor.isNull(_cursorIndexOfProjectUid)) {
          _tmpProjectUid = null;
        } else {
          _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
        }
        final String _tmpSheetUid;
        if (_cursor.isNull(_cursorIndexOfSheetUid)) {
          _tmpSheetUid = null;
        } else {
          _tmpSheetUid = _cursor.getString(_cursorIndexOfSheetUid);
        }
        final String _tmpDestinationUid;
        if (_cursor.isNull(_cursorIndexOfDestinationUid)) {
          _tmpDestinationUid = null;
        } else {
          _tmpDestinationUid = _cursor.getString(_cursorIndexOfDestinationUid);
        }
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpResponseBody;
        if (_cursor.isNull(_cursorIndexOfResponseBody)) {
          _tmpResponseBody = null;
        } else {
          _tmpResponseBody = _cursor.getString(_cursorIndexOfResponseBody);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The id is a boxed Long, so a NULL column gives null instead of 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // The arguments follow the entity constructor's order: url, project, sheet, destination,
        // method, body, description, response, status, id.
        _result = new PushItemEntity(_tmpUrl,_tmpProjectUid,_tmpSheetUid,_tmpDestinationUid,_tmpSlug,_tmpBody,_tmpDescription,_tmpResponseBody,_tmpStatus,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All columns map to String or Long, so Room needs no type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
