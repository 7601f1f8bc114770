/*
 * Keeps per-project entitlement rows in the project_entitlements table of a Room database; deletes
 * match on project_uid together with type. The constructor prepares three reusable statements: an
 * INSERT OR REPLACE adapter, a delete-by-pair adapter, and a shared DELETE that removes every row
 * of one project. Writes run synchronously inside one transaction per call. Reads return RxJava
 * types: a Flowable listing a project's rows that re-queries on any table change, and a Single for
 * one project and type that errors when nothing matches. The enabled flag is stored as the integer
 * 1 or 0 and read back as true for any non-zero value.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.ProjectEntitlementsEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ProjectEntitlementsDao_Impl implements ProjectEntitlementsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProjectEntitlementsEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjectEntitlementsEntity;

  /**
   * One compiled DELETE reused across deleteByProjectUid calls; each use must acquire it and hand
   * it back with release, as that method does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public ProjectEntitlementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntitlementsEntity = new EntityInsertionAdapter<ProjectEntitlementsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when a row conflicts on the table's key, the new entity overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `project_entitlements` (`project_uid`,`type`,`enabled`,`scope`,`metadata`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntitlementsEntity value) {
        // Every string column, including the two used as the delete key, gets SQL NULL when its
        // getter returns null.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final int _tmp;
        // true is stored as 1 and false as 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getScope() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScope());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMetadata());
        }
      }
    };
    this.__deletionAdapterOfProjectEntitlementsEntity = new EntityDeletionOrUpdateAdapter<ProjectEntitlementsEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows match on the project_uid and type pair; because = never matches NULL in SQL, an
        // entity with a null uid or type deletes nothing.
        return "DELETE FROM `project_entitlements` WHERE `project_uid` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntitlementsEntity value) {
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM project_entitlements WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(ProjectEntitlementsEntity... projectEntitlementsEntity) {
    // One transaction for the whole array: an exception on any element rolls back every row
    // written by this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntitlementsEntity.insert(projectEntitlementsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends ProjectEntitlementsEntity> projectEntitlementsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntitlementsEntity.insert(projectEntitlementsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProjectEntitlementsEntity... projectEntitlementsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the pair DELETE once inside the shared transaction; the deleted-row count
      // is dropped.
      __deletionAdapterOfProjectEntitlementsEntity.handleMultiple(projectEntitlementsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ProjectEntitlementsEntity> projectEntitlementsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntitlementsEntity.handleMultiple(projectEntitlementsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is checked out and bound before the transaction starts and stays
    // checked out until the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the compiled statement goes back for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ProjectEntitlementsEntity>> fetchByProjectUid(String projectUid) {
    // The line breaks and indentation inside the text are plain whitespace to SQLite.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM project_entitlements\n"
            + "        WHERE project_uid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Room re-runs call() after any write to project_entitlements, including writes for other
    // projects, and emits a fresh list each time; a null projectUid yields an empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"project_entitlements"}, new Callable<List<ProjectEntitlementsEntity>>() {
      @Override
      public List<ProjectEntitlementsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final List<ProjectEntitlementsEntity> _result = new ArrayList<ProjectEntitlementsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectEntitlementsEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero value, such as 1 or 2, reads as true, and 0 reads as false.
            _tmpEnabled = _tmp != 0;
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            _item = new ProjectEntitlementsEntity(_tmpProjectUid,_tmpType,_tmpEnabled,_tmpScope,_tmpMetadata);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the callable is collected, because the Flowable
        // may run the query many times.
        _statement.release();
      }
    });
  }

  @Override
  public Single<ProjectEntitlementsEntity> getByType(String projectUid, String type) {
    final String _sql = "SELECT * FROM project_entitlements WHERE project_uid = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Second placeholder; a null type, like a null projectUid, makes the query match nothing.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return RxRoom.createSingle(new Callable<ProjectEntitlementsEntity>() {
      @Override
      public ProjectEntitlementsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final ProjectEntitlementsEntity _result;
          // Only the first row is mapped; any further rows the query returns are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpScope;
            if (_cursor.isNull(_cursorIndexOfScope)) {
              _tmpScope = null;
            } else {
              _tmpScope = _cursor.getString(_cursorIndexOfScope);
            }
            final String _tmpMetadata;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null;
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
            }
            _result = new ProjectEntitlementsEntity(_tmpProjectUid,_tmpType,_tmpEnabled,_tmpScope,_tmpMetadata);
          } else {
            _result = null;
          }
          // No row fails the Single with EmptyResultSetException carrying the SQL text, rather
          // than emitting null; asking for a type the project lacks ends here.
          if(_result == null) {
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

  /**
   * Empty list: no converter class is named here, since enabled is mapped inline as 1 or 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
