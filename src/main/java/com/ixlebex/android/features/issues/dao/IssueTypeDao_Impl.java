/*
 * Stores and reads a project's issue types in the `issue_type` table through the shared
 * `RoomDatabase`. Writes go through one of three statements: an insert-or-replace adapter, a
 * delete adapter that matches on the pair of project uid and value, or a reusable statement that
 * deletes a whole project's rows. Each write first asserts it is not inside a suspending
 * transaction, then runs inside a database transaction, so a batch either commits completely or
 * rolls back. Reads return a `Flowable` that re-runs the sorted query whenever `issue_type`
 * changes.
 */
package com.ixlebex.android.features.issues.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.features.issues.entities.IssueTypeEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IssueTypeDao_Impl implements IssueTypeDao {
  // Database that every statement is bound to and that every write uses to open its transaction.
  private final RoomDatabase __db;

  // Created once and reused for every insert; INSERT OR REPLACE makes a row that conflicts with an
  // existing one replace it instead of failing the batch.
  private final EntityInsertionAdapter __insertionAdapterOfIssueTypeEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIssueTypeEntity;

  // Reused statement: callers must acquire it before binding and release it afterwards so that
  // later calls can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public IssueTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueTypeEntity = new EntityInsertionAdapter<IssueTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column list, and bind below must fill them in that order.
        return "INSERT OR REPLACE INTO `issue_type` (`project_uid`,`value`,`label`,`sort_order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssueTypeEntity value) {
        // Null strings are bound explicitly as SQL NULL rather than handed to bindString.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        // sort_order is a primitive, so it is always bound and has no null branch.
        stmt.bindLong(4, value.getSortOrder());
      }
    };
    this.__deletionAdapterOfIssueTypeEntity = new EntityDeletionOrUpdateAdapter<IssueTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only project_uid and value identify the row; label and sort_order of the passed entity
        // play no part.
        return "DELETE FROM `issue_type` WHERE `project_uid` = ? AND `value` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IssueTypeEntity value) {
        // SQL `= NULL` is never true, so an entity with a null uid or value deletes nothing.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM issue_type WHERE project_uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(IssueTypeEntity... issueTypeEntities) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole batch means a failure partway through skips setTransactionSuccessful, and
    // endTransaction then rolls back every row of the call; an empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssueTypeEntity.insert(issueTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends IssueTypeEntity> issueTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIssueTypeEntity.insert(issueTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(IssueTypeEntity... issueTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; the count of affected rows is discarded.
      __deletionAdapterOfIssueTypeEntity.handleMultiple(issueTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends IssueTypeEntity> issueTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIssueTypeEntity.handleMultiple(issueTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally, after endTransaction, so
    // it returns to reuse even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    // A null uid binds NULL, which matches no row.
    if (projectUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, projectUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<IssueTypeEntity>> fetchIssueTypes(String projectUid) {
    // Rows come back in ascending sort_order; the order among rows with equal sort_order is not
    // fixed.
    final String _sql = "SELECT * FROM issue_type WHERE project_uid=? ORDER BY sort_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // The callable runs once on subscription and again each time `issue_type` is invalidated,
    // emitting a fresh list each time; false means the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"issue_type"}, new Callable<List<IssueTypeEntity>>() {
      @Override
      public List<IssueTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up on every run and throw if a column is missing from the
          // result.
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          // The list is sized from the row count, so it does not grow while it fills.
          final List<IssueTypeEntity> _result = new ArrayList<IssueTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IssueTypeEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final int _tmpSortOrder;
            // sort_order is read with no null check.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item = new IssueTypeEntity(_tmpProjectUid,_tmpValue,_tmpLabel,_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound query serves every re-run, so it can only be released once the callable
      // itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // The entity needs no type converters.
    return Collections.emptyList();
  }
}
