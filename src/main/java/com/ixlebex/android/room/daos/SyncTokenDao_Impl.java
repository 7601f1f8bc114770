/*
 * Stores, removes and observes per-project sync tokens in the download_sync_state table through a
 * RoomDatabase. Writes go through an insertion adapter that replaces conflicting rows, a deletion
 * adapter keyed on sync_key and project_uid, and two reusable prepared DELETE statements. Each
 * write method runs in its own transaction, so a batch either commits completely or is rolled
 * back. The get query binds its two keys once, and RxRoom.createFlowable reruns it and emits a new
 * list whenever download_sync_state changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.SyncTokenEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SyncTokenDao_Impl implements SyncTokenDao {
  private final RoomDatabase __db;

  /**
   * Binds the four columns of a SyncTokenEntity into INSERT OR REPLACE, so a row that collides
   * with an existing one on a unique constraint replaces it instead of failing the batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSyncTokenEntity;

  /**
   * Matches rows on sync_key and project_uid only; the token and version of the passed entity play
   * no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSyncTokenEntity;

  /**
   * Reusable DELETE for one key and project, used by delete(String, String).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable DELETE for all tokens of a project, used by deleteByProjectUid.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public SyncTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncTokenEntity = new EntityInsertionAdapter<SyncTokenEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `download_sync_state` (`sync_key`,`project_uid`,`token`,`version`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncTokenEntity value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        // version is bound without a null check because getVersion is read as a primitive, while
        // key, project and token may be null and go in as SQL NULL.
        stmt.bindLong(4, value.getVersion());
      }
    };
    this.__deletionAdapterOfSyncTokenEntity = new EntityDeletionOrUpdateAdapter<SyncTokenEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `download_sync_state` WHERE `sync_key` = ? AND `project_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncTokenEntity value) {
        // A null key or project is bound as NULL, and since = NULL is never true, such an entity
        // deletes nothing.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM download_sync_state\n"
                + "            WHERE sync_key=?\n"
                + "            AND project_uid=?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM download_sync_state\n"
                + "            WHERE project_uid=?\n"
                + "        ";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(SyncTokenEntity... tokenEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncTokenEntity.insert(tokenEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends SyncTokenEntity> tokenEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncTokenEntity.insert(tokenEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SyncTokenEntity... tokenEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncTokenEntity.handleMultiple(tokenEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends SyncTokenEntity> tokenEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncTokenEntity.handleMultiple(tokenEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String key, String projectUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public Flowable<List<SyncTokenEntity>> get(String key, String projectUid) {
    final String _sql = "\n"
            + "            SELECT * FROM download_sync_state\n"
            + "            WHERE sync_key=?\n"
            + "            AND project_uid=?\n"
            + "        ";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"download_sync_state"}, new Callable<List<SyncTokenEntity>>() {
      @Override
      public List<SyncTokenEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_key");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<SyncTokenEntity> _result = new ArrayList<SyncTokenEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SyncTokenEntity _item;
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final int _tmpVersion;
            // version is read with getInt and no null check, matching the primitive value bound on
            // insert.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item = new SyncTokenEntity(_tmpKey,_tmpProjectUid,_tmpToken,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must outlive every rerun of call, so it is released only when this
        // Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes; every column here is read as a plain string or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
