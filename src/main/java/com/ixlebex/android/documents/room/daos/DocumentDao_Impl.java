/*
 * Maps DocumentEntity to and from the documents table through Room. The constructor builds two
 * adapters on the database: an insert-or-replace statement that binds all sixteen columns, and a
 * delete keyed on uid; the write methods wrap them in transactions. Reads bind their arguments
 * into a RoomSQLiteQuery in placeholder order and hand a Callable to RxRoom or RxJava. Flowable
 * reads run again whenever Room reports a change to the documents table, while Single and Maybe
 * reads run once per subscription. Every read maps each row column by column into the
 * DocumentEntity constructor, and soft deletion sets is_deleted, which the listing and count
 * queries filter out.
 */
package com.ixlebex.android.documents.room.daos;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixlebex.android.documents.room.entities.DocumentEntity;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the documents table; folders are documents too. Times are stored as ISO text.
 * Each write runs in its own transaction; reads are bound when called and run when the returned
 * stream is subscribed.
 */
public final class DocumentDao_Impl implements DocumentDao {
  /**
   * Every statement, cursor and transaction in this class goes through this database, and RxRoom
   * watches it for changes to the documents table.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by both insertOrUpdate overloads.
   */
  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

  /**
   * Used by both delete overloads; its statement matches rows on uid alone.
   */
  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __deletionAdapterOfDocumentEntity;

  /**
   * Writes made through these adapters are seen by the Flowable reads below, which observe the
   * documents table of this same database.
   */
  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL text and a bind routine that Room calls once for each entity
    // inserted.
    this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing key, SQLite replaces the whole row, so storing an entity
        // again overwrites all sixteen columns; re-inserting a soft-deleted document with
        // isDeleted false makes it visible again to the is_deleted = 0 queries.
        return "INSERT OR REPLACE INTO `documents` (`uid`,`project_uid`,`parent_uid`,`path`,`updated_by`,`created_by`,`seq`,`file_type`,`type`,`created_at`,`updated_at`,`namespace`,`name`,`src_name`,`is_deleted`,`s3Key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // Null text fields are stored as SQL NULL, which is what the path IS NULL and parent_uid
        // IS ? conditions of the folder queries test for.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getParentUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentUid());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        if (value.getUpdatedByUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedByUid());
        }
        if (value.getCreatedByUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedByUid());
        }
        // seq and is_deleted take no null branch; both are read back below into a primitive int
        // and a boolean.
        stmt.bindLong(7, value.getSequence());
        if (value.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileType());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        // Instants go through InstantTypeConverter before binding; when it returns null, the
        // column is written as NULL.
        final String _tmpCreatedAt = InstantTypeConverter.toString(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpCreatedAt);
        }
        final String _tmpUpdatedAt = InstantTypeConverter.toString(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpUpdatedAt);
        }
        if (value.getNamespace() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNamespace());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getSourceName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSourceName());
        }
        final int _tmpIsDeleted;
        // true is stored as 1 and false as 0, the encoding that the is_deleted = 0 filters and the
        // SET is_deleted = 1 of softDeleteByUid rely on.
        _tmpIsDeleted = value.isDeleted() ? 1 : 0;
        stmt.bindLong(15, _tmpIsDeleted);
        if (value.getS3Key() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getS3Key());
        }
      }
    };
    this.__deletionAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid is matched, so deleting an entity removes the stored row with that uid,
        // whatever its project or other fields hold.
        return "DELETE FROM `documents` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // A null uid binds NULL, and uid = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(DocumentEntity... items) {
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // before any write starts.
    __db.assertNotSuspendingTransaction();
    // All items share one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the earlier items too, so either every item is written or none
    // is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends DocumentEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DocumentEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete for each item and returns the total number of rows removed;
      // that count is dropped here, so callers cannot tell whether anything matched.
      __deletionAdapterOfDocumentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends DocumentEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array form: one transaction for the whole list, rolled back if any delete
      // throws.
      __deletionAdapterOfDocumentEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An empty uids list gives IN () and emits empty lists.
   */
  @Override
  public Flowable<List<DocumentEntity>> getByUids(final String projectUid, final List<String> uids) {
    // The IN list is built on each call because the number of placeholders depends on uids.size().
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM documents WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid IN (");
    // uids itself must be non-null, since size() and the loop below use it directly.
    final int _inputSizeuids = uids.size();
    // One ? per uid, separated by commas: three uids give IN (?,?,?), so the statement needs 1 + 3
    // = 4 arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSizeuids;
    // acquire takes a pooled query object sized for _argCount bindings; it goes back to the pool
    // only in finalize below, once the stream can no longer run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null projectUid binds NULL, and project_uid = NULL never holds, so the stream would emit
    // only empty lists.
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // uids take positions 2 onward in list order. A uid listed twice still yields its row once,
    // because IN tests membership row by row.
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound now, at the call, and later changes to the uids list do not affect them.
    // The query runs only when the Flowable is subscribed, and again each time Room marks the
    // documents table as changed; the false flag means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        // A fresh cursor is opened on every run, so each emission reflects the table as it is at
        // that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run rather than once per row; a missing column
          // throws, and subscribers receive that as an error.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          // Sized from the row count so the list does not have to grow while it fills.
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          // There is no ORDER BY, so the list order is whatever SQLite returns, not the order of
          // uids.
          while(_cursor.moveToNext()) {
            final DocumentEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            // seq is read without an isNull check because it goes into a primitive int.
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored text is turned back into an Instant by the same converter that wrote it
            // in bind.
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            // Any nonzero value reads as deleted, so 1 and, say, 2 both give true.
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            // Arguments follow the same column order as the insert bindings, uid first and s3Key
            // last.
            _item = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays bound for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the garbage collector finalizes this
        // callable, so it lives as long as the Flowable that may run it again.
        _statement.release();
      }
    });
  }

  /**
   * Synchronous and limited to one project; null when no such document is stored.
   */
  @Override
  public DocumentEntity getByUid(final String projectUid, final String uid) {
    final String _sql = "SELECT * FROM documents WHERE project_uid = ? AND uid = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // A null uid or projectUid binds NULL, which = never matches, so the method then returns null.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex++;
    // Runs on the calling thread and blocks it; unlike the stream reads, nothing here is deferred.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
      final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
      final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
      final DocumentEntity _result;
      // Only the first row is read; any further rows with the same project and uid are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpProjectUid;
        if (_cursor.isNull(_cursorIndexOfProjectUid)) {
          _tmpProjectUid = null;
        } else {
          _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
        }
        final String _tmpParentUid;
        if (_cursor.isNull(_cursorIndexOfParentUid)) {
          _tmpParentUid = null;
        } else {
          _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpUpdatedByUid;
        if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
          _tmpUpdatedByUid = null;
        } else {
          _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
        }
        final String _tmpCreatedByUid;
        if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
          _tmpCreatedByUid = null;
        } else {
          _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpCreatedAtDb;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAtDb = null;
        } else {
          _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
        final String _tmpUpdatedAtDb;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAtDb = null;
        } else {
          _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
        final String _tmpNamespace;
        if (_cursor.isNull(_cursorIndexOfNamespace)) {
          _tmpNamespace = null;
        } else {
          _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSourceName;
        if (_cursor.isNull(_cursorIndexOfSourceName)) {
          _tmpSourceName = null;
        } else {
          _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
        }
        final boolean _tmpIsDeleted;
        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
        final String _tmpS3Key;
        if (_cursor.isNull(_cursorIndexOfS3Key)) {
          _tmpS3Key = null;
        } else {
          _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
        }
        _result = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released straight away because this statement never runs again, unlike the stream reads,
      // which release theirs in finalize.
      _statement.release();
    }
  }

  /**
   * The number of stored documents of the project among these uids.
   */
  @Override
  public Single<Integer> getCountByUid(final String projectUid, final List<String> uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM documents WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid IN (");
    final int _inputSizeuids = uids.size();
    // Same placeholder scheme as getByUids; a uid listed twice does not raise the count, since
    // each stored row is counted once.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for projectUid plus one for each uid.
    final int _argCount = 1 + _inputSizeuids;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    for (String _item : uids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // createSingle runs the count once per subscription and does not watch the table; subscribing
    // again gives a fresh number.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) gives exactly one row even when nothing matches, so the Single emits 0 rather
          // than an error. For example, uids [a, b, c] with a and c stored in the project emit 2.
          // Soft-deleted rows are counted too, as there is no is_deleted test.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if (_result == null) {
            // A missing first row or a NULL count becomes an EmptyResultSetException, delivered as
            // the Single's error.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> deleteByProjectUid(final String projectUid) {
    // A hard delete: it removes every row of the project, soft-deleted or not, unlike
    // softDeleteByUid, which only flags rows.
    final String _sql = "DELETE FROM documents WHERE project_uid = ?";
    // Nothing runs until subscription, and each subscription runs the delete again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is compiled afresh inside each run, so binding happens at subscription
        // time.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (projectUid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectUid);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Returns the number of rows removed; a project with five stored documents, two of them
          // soft-deleted, gives 5.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The name of the document's parent folder, itself a row of documents. Completes empty when the
   * document is missing, has no parent, or its parent is not stored.
   */
  @Override
  public Maybe<String> getFolderNameByUid(final String uid) {
    // The subquery finds the document's parent_uid and the outer query reads that row's name; a
    // NULL parent_uid makes folders.uid = NULL, which matches nothing. Neither side tests
    // is_deleted or type, so a soft-deleted parent still supplies its name.
    final String _sql = "SELECT folders.name FROM documents AS folders WHERE folders.uid = (SELECT documents.parent_uid FROM documents WHERE documents.uid = ?)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex++;
    // Maybe.fromCallable completes empty when the callable returns null, which is how the
    // no-parent and not-found cases reach subscribers.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // A stored parent whose name column is NULL also ends as an empty Maybe, which cannot
            // be told apart from a missing parent.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DocumentEntity> getByUid(final String uid) {
    // Matches uid in any project and ignores is_deleted, so soft-deleted documents are still
    // returned here.
    final String _sql = "SELECT * FROM documents WHERE uid = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex++;
    // Runs once per subscription; a null result from the callable completes the Maybe empty.
    return Maybe.fromCallable(new Callable<DocumentEntity>() {
      @Override
      public DocumentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          final DocumentEntity _result;
          // If more than one row shares the uid, only the first row is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            _result = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DocumentEntity>> getRootFieldReportFolders(final String projectUid) {
    // Root here means a NULL path, not a NULL parent_uid; getFieldReportFolders with a null parent
    // selects on the other column. ORDER BY name uses SQLite's default binary collation, so
    // uppercase sorts before lowercase ('Zeta' before 'alpha') and NULL names come first.
    final String _sql = "SELECT * FROM documents WHERE namespace = 'field-reports' AND project_uid = ? AND path IS NULL AND type IS 'folder' AND is_deleted = 0 ORDER BY name ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // Emits the sorted folder list again whenever the documents table changes, including after
    // softDeleteByUid flags one of these folders, which then drops out.
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        // Each emission reads a new cursor, so the sort is redone on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          // Rows arrive already sorted by name, and the list keeps that order.
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            _item = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DocumentEntity>> getDocumentNamespacedDocs(final String projectUid) {
    // IN ('file', 'folder') drops rows whose type is NULL or any other value. There is no ORDER
    // BY, so subscribers get rows in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM documents WHERE namespace = 'documents' AND project_uid = ? AND type IN ('file', 'folder') AND is_deleted = 0";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // Emits again on each change to the documents table, using arguments bound once at the call.
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            _item = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Excludes folders and the webloc and link file types, sorted by source name rather than name.
   */
  @Override
  public Flowable<List<DocumentEntity>> getDocumentNamespacedFiles(final String projectUid) {
    // NOT IN yields NULL rather than true for a NULL operand, so rows with a NULL type or a NULL
    // file_type are left out, as well as the listed values.
    final String _sql = "SELECT * FROM documents WHERE namespace = 'documents' AND project_uid = ? AND type NOT IN ('folder') AND is_deleted = 0 AND file_type NOT IN ('webloc', 'link') ORDER BY src_name ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        // The src_name order is applied by SQLite on each run, with NULL source names first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          // The list keeps the src_name order in which the cursor returns the rows.
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            _item = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<DocumentEntity>> getFieldReportFolders(final String projectUid, final String parentUid) {
    // parent_uid IS ? compares NULL values too: a null parentUid lists the folders whose
    // parent_uid is NULL, where = would match none. type IS 'folder' behaves like = for non-null
    // types.
    final String _sql = "SELECT * FROM documents WHERE namespace = 'field-reports' AND project_uid = ? AND parent_uid IS ? AND type IS 'folder' AND is_deleted = 0 ORDER BY name ASC";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // A null parentUid is bound as NULL rather than rejected, which together with IS selects the
    // parentless folders.
    if (parentUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentUid);
    }
    _argIndex++;
    // Emits the folder list again on each change to the documents table, so folders added, renamed
    // or flagged under this parent show up in the next list.
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<List<DocumentEntity>>() {
      @Override
      public List<DocumentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfParentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_uid");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUpdatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfCreatedByUid = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "src_name");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
          final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Key");
          final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DocumentEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpParentUid;
            if (_cursor.isNull(_cursorIndexOfParentUid)) {
              _tmpParentUid = null;
            } else {
              _tmpParentUid = _cursor.getString(_cursorIndexOfParentUid);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUpdatedByUid;
            if (_cursor.isNull(_cursorIndexOfUpdatedByUid)) {
              _tmpUpdatedByUid = null;
            } else {
              _tmpUpdatedByUid = _cursor.getString(_cursorIndexOfUpdatedByUid);
            }
            final String _tmpCreatedByUid;
            if (_cursor.isNull(_cursorIndexOfCreatedByUid)) {
              _tmpCreatedByUid = null;
            } else {
              _tmpCreatedByUid = _cursor.getString(_cursorIndexOfCreatedByUid);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCreatedAtDb;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAtDb = null;
            } else {
              _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
            final String _tmpUpdatedAtDb;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAtDb = null;
            } else {
              _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
            final String _tmpNamespace;
            if (_cursor.isNull(_cursorIndexOfNamespace)) {
              _tmpNamespace = null;
            } else {
              _tmpNamespace = _cursor.getString(_cursorIndexOfNamespace);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSourceName;
            if (_cursor.isNull(_cursorIndexOfSourceName)) {
              _tmpSourceName = null;
            } else {
              _tmpSourceName = _cursor.getString(_cursorIndexOfSourceName);
            }
            final boolean _tmpIsDeleted;
            _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
            final String _tmpS3Key;
            if (_cursor.isNull(_cursorIndexOfS3Key)) {
              _tmpS3Key = null;
            } else {
              _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
            }
            _item = new DocumentEntity(_tmpUid,_tmpProjectUid,_tmpParentUid,_tmpPath,_tmpUpdatedByUid,_tmpCreatedByUid,_tmpSequence,_tmpFileType,_tmpType,_tmpCreatedAt,_tmpUpdatedAt,_tmpNamespace,_tmpName,_tmpSourceName,_tmpIsDeleted,_tmpS3Key);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> softDeleteByUid(final String projectUid, final List<String> uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are flagged, not removed: the listing and count queries that test is_deleted drop them,
    // while getByUid, getFolderNameByUid and getCountByUid still see them.
    _stringBuilder.append("UPDATE documents SET is_deleted = 1 WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uid IN (");
    final int _inputSizeuids = uids.size();
    // The number of placeholders is fixed here, at call time, but the uids are bound at
    // subscription; the list must keep the same size in between for the bindings to line up.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Nothing is written until subscription; each subscription runs the update again.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A new statement is compiled inside each run from the SQL built at the call, with fresh
        // bindings each time.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (projectUid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectUid);
        }
        _argIndex++;
        for (String _item : uids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Returns how many rows matched, already-deleted ones included: uids [a, b] with a
          // flagged earlier still give 2.
          final int _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<Integer> getDisplayableCount(final String projectUid) {
    // COUNT(uid) skips rows with a NULL uid. The count covers every non-deleted row in the
    // documents namespace, whatever its type or file_type, so it can exceed the size of the
    // getDocumentNamespacedFiles list: two folders, three plain files and one link count 6, while
    // that list holds 3.
    final String _sql = "SELECT COUNT(uid) FROM documents WHERE project_uid = ? AND is_deleted IS 0 AND namespace IS 'documents'";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // Runs again and emits a new count on each change to the documents table.
    return RxRoom.createFlowable(__db, false, new String[]{"documents"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY always returns one row, so the emitted value is 0 when
          // nothing matches.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Instant conversion uses static InstantTypeConverter calls, so no converter instances are
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
