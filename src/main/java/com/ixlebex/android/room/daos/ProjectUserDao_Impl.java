/*
 * Reads and writes rows of the project_user table through the RoomDatabase given at construction.
 * Writes use three statement helpers that the constructor builds once: a replacing insert, a
 * delete keyed on `_id`, and a reusable delete by project. Each write method runs its work in one
 * transaction, so a batch is applied in full or not at all. The two list queries and fetchByUserId
 * bind their arguments at call time. They then map each cursor row to a ProjectUserEntity with the
 * same column-by-column null checks. The list queries re-run whenever project_user changes, while
 * fetchByUserId runs once per subscription.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.core.entities.ProjectUserEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProjectUserDao_Impl implements ProjectUserDao {
  private final RoomDatabase __db;

  /**
   * Binds an entity into the six placeholders of the INSERT OR REPLACE, so a row that clashes with
   * an existing key replaces it instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectUserEntity;

  /**
   * Deletes by `_id` alone; the other fields of the passed entity play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectUserEntity;

  /**
   * Compiled once and handed out by acquire, so every acquire must be paired with a release, as
   * deleteByProjectUid does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public ProjectUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectUserEntity = new EntityInsertionAdapter<ProjectUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, so bind must use the same order: 1 for
        // project_uid through 6 for `_id`.
        return "INSERT OR REPLACE INTO `project_user` (`project_uid`,`user_id`,`role_uid`,`status`,`autodesk_id`,`_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectUserEntity value) {
        // Nulls are bound as SQL NULL column by column rather than skipped, so all six
        // placeholders are bound on every call.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getRoleUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoleUid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        if (value.getAutodeskId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAutodeskId());
        }
        // `_id` is an Integer, and unboxing a null for bindLong would throw, hence the separate
        // bindNull branch.
        if (value.get_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.get_id());
        }
      }
    };
    this.__deletionAdapterOfProjectUserEntity = new EntityDeletionOrUpdateAdapter<ProjectUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `project_user` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectUserEntity value) {
        // A null `_id` binds NULL, and `_id = NULL` is never true in SQL, so such an entity
        // deletes nothing.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null project uid bound here matches no row, because `project_uid = NULL` never
        // evaluates true.
        final String _query = "DELETE FROM project_user WHERE project_uid = ?";
        return _query;
      }
    };
  }

  /**
   * endTransaction in the finally commits only if setTransactionSuccessful was reached, so an
   * exception on any entity rolls back the ones already written in this call.
   */
  @Override
  public void insertOrUpdate(ProjectUserEntity... entities) {
    // Throws if the calling thread is inside a suspending coroutine transaction on this database,
    // where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Behaves like the varargs form; an empty list opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public void insertOrUpdate(List<? extends ProjectUserEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectUserEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the `_id` delete once per entity and returns the affected row count, which
   * is discarded here.
   */
  @Override
  public void delete(ProjectUserEntity... params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectUserEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the delete above, with the same all-or-nothing transaction.
   */
  @Override
  public void delete(List<? extends ProjectUserEntity> params) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectUserEntity.handleMultiple(params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of one project in a single statement; the caller gets no count of the rows
   * removed.
   */
  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction opens, and the statement is released in the finally
    // so the shared instance is free for the next caller even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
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

  /**
   * The SQL is built at call time because the IN list needs one placeholder per role. With roles
   * [a, b, c] the query ends `IN (?,?,?)` and argCount is 4. projectUid takes index 1, and the
   * roles take 2 to 4 in list order.
   */
  @Override
  public Flowable<List<ProjectUserEntity>> fetchByProjectUidAndRoleUids(final String projectUid,
      List<String> roleUid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" * FROM project_user");
    _stringBuilder.append(" WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND role_uid IN (");
    // A null roleUid list throws NullPointerException here, before any query runs.
    final int _inputSize = roleUid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // Arguments are copied into the statement now, so changing the list after this call does not
    // alter the query the Flowable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    for (String _item : roleUid) {
      // A null entry binds NULL, which never compares equal inside an IN list and so matches no
      // role_uid.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The Flowable re-runs the callable each time Room reports project_user as changed, emitting a
    // fresh list; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"project_user"}, new Callable<List<ProjectUserEntity>>() {
      @Override
      public List<ProjectUserEntity> call() throws Exception {
        // false takes the live cursor rather than a copied one, and null passes no cancellation
        // signal; the finally closes the cursor however mapping ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so a missing column throws here
          // rather than inside the loop.
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoleUid = CursorUtil.getColumnIndexOrThrow(_cursor, "role_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAutodeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "autodesk_id");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Sized to the row count so the list does not need to grow while rows are added.
          final List<ProjectUserEntity> _result = new ArrayList<ProjectUserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectUserEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpRoleUid;
            if (_cursor.isNull(_cursorIndexOfRoleUid)) {
              _tmpRoleUid = null;
            } else {
              _tmpRoleUid = _cursor.getString(_cursorIndexOfRoleUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAutodeskId;
            if (_cursor.isNull(_cursorIndexOfAutodeskId)) {
              _tmpAutodeskId = null;
            } else {
              _tmpAutodeskId = _cursor.getString(_cursorIndexOfAutodeskId);
            }
            // Kept as an Integer so a NULL column stays null instead of becoming 0.
            final Integer _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            }
            // Arguments go in table order: project uid, user id, role uid, status, the fifth
            // column, then `_id`.
            _item = new ProjectUserEntity(_tmpProjectUid,_tmpUid,_tmpRoleUid,_tmpStatus,_tmpAutodeskId,_tmp_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of the callable reuses this bound statement, so it goes back to the
      // RoomSQLiteQuery pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like fetchByProjectUidAndRoleUids, but the IN list filters on the fifth column. A null
   * list throws at size(), and a null entry never matches.
   */
  @Override
  public Flowable<List<ProjectUserEntity>> fetchByProjectUidAndAutodeskIds(final String projectUid,
      List<String> autodeskId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" * FROM project_user");
    _stringBuilder.append(" WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND autodesk_id IN (");
    final int _inputSize = autodeskId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    for (String _item : autodeskId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Emits again on every change to project_user, like the role-based query.
    return RxRoom.createFlowable(__db, false, new String[]{"project_user"}, new Callable<List<ProjectUserEntity>>() {
      @Override
      public List<ProjectUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoleUid = CursorUtil.getColumnIndexOrThrow(_cursor, "role_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAutodeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "autodesk_id");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<ProjectUserEntity> _result = new ArrayList<ProjectUserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectUserEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpRoleUid;
            if (_cursor.isNull(_cursorIndexOfRoleUid)) {
              _tmpRoleUid = null;
            } else {
              _tmpRoleUid = _cursor.getString(_cursorIndexOfRoleUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAutodeskId;
            if (_cursor.isNull(_cursorIndexOfAutodeskId)) {
              _tmpAutodeskId = null;
            } else {
              _tmpAutodeskId = _cursor.getString(_cursorIndexOfAutodeskId);
            }
            final Integer _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            }
            _item = new ProjectUserEntity(_tmpProjectUid,_tmpUid,_tmpRoleUid,_tmpStatus,_tmpAutodeskId,_tmp_id);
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
   * Runs the query once per subscription and does not watch the table for changes.
   */
  @Override
  public Maybe<ProjectUserEntity> fetchByUserId(final String userId) {
    final String _sql = "SELECT * FROM project_user WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Maybe.fromCallable(new Callable<ProjectUserEntity>() {
      @Override
      public ProjectUserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoleUid = CursorUtil.getColumnIndexOrThrow(_cursor, "role_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAutodeskId = CursorUtil.getColumnIndexOrThrow(_cursor, "autodesk_id");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final ProjectUserEntity _result;
          // Only the first row is used; if several rows share the user id, which one comes back
          // depends on SQLite's row order, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpRoleUid;
            if (_cursor.isNull(_cursorIndexOfRoleUid)) {
              _tmpRoleUid = null;
            } else {
              _tmpRoleUid = _cursor.getString(_cursorIndexOfRoleUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAutodeskId;
            if (_cursor.isNull(_cursorIndexOfAutodeskId)) {
              _tmpAutodeskId = null;
            } else {
              _tmpAutodeskId = _cursor.getString(_cursorIndexOfAutodeskId);
            }
            final Integer _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getInt(_cursorIndexOf_id);
            }
            _result = new ProjectUserEntity(_tmpProjectUid,_tmpUid,_tmpRoleUid,_tmpStatus,_tmpAutodeskId,_tmp_id);
          } else {
            // A null return makes Maybe.fromCallable complete without a value, so subscribers get
            // onComplete rather than an error when no row matches.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Each subscription reuses the same bound statement, which returns to the pool only once
      // this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every column maps directly to a String or an Integer, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
