/*
 * Stores, removes and observes sheet history set rows keyed by uid. Two adapters built in the
 * constructor hold the insert-or-replace and delete-by-uid statements and bind an entity's fields
 * into them. Each write method wraps its adapter call in a transaction, so a batch is written or
 * rolled back as a whole. fetchByUid instead returns a Flowable that re-reads the row by uid
 * whenever the sheet_history_sets table changes.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.HistorySetEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistorySetDao_Impl implements HistorySetDao {
  private final RoomDatabase db;

  // Writes all six columns; OR REPLACE overwrites a row whose key already exists, which lets
  // insertOrUpdate serve as both insert and update.
  private final EntityInsertionAdapter __insertionAdapterOfHistorySetEntity;

  // Deletes match on uid only, so the other fields of a passed entity have no effect on which row
  // is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistorySetEntity;

  public HistorySetDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHistorySetEntity = new EntityInsertionAdapter<HistorySetEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sheet_history_sets` (`uid`,`project_uid`,`name`,`aia_key`,`nat_sort_name`,`favorite`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistorySetEntity value) {
        // Bind positions 1 to 6 must follow the column list in the INSERT text; each nullable
        // String binds NULL when absent.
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAiaKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAiaKey());
        }
        if (value.getNaturalSortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNaturalSortName());
        }
        // SQLite has no boolean type, so favorite is stored as 1 for true and 0 for false;
        // fetchByUid turns it back with a non-zero test.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfHistorySetEntity = new EntityDeletionOrUpdateAdapter<HistorySetEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sheet_history_sets` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistorySetEntity value) {
        // A null uid binds NULL, and uid = NULL matches no row, so such an entity deletes nothing.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(HistorySetEntity... histories) {
    // The assertion fails when called inside a suspending transaction. endTransaction commits only
    // if setTransactionSuccessful was reached, so if any row of this call fails to insert, all of
    // them are rolled back.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfHistorySetEntity.insert(histories);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends HistorySetEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfHistorySetEntity.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(HistorySetEntity... entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside the surrounding transaction; an
      // entity with no matching row simply removes nothing.
      __deletionAdapterOfHistorySetEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends HistorySetEntity> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfHistorySetEntity.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flowable<HistorySetEntity> fetchByUid(String historyUid) {
    final String _sql = "\n"
            + "            select *\n"
            + "              from sheet_history_sets\n"
            + "             where uid = ?\n"
            + "        ";
    // One bind slot for the uid; this statement is reused by every re-run and released only when
    // the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (historyUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, historyUid);
    }
    // Invalidation works per table, so any write to sheet_history_sets re-runs call(), even when
    // the watched row is untouched, and subscribers may receive repeated equal values.
    return RxRoom.createFlowable(db, false, new String[]{"sheet_history_sets"}, new Callable<HistorySetEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public HistorySetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Because the query is select *, columns are located by name rather than by position; a
          // missing column throws, which surfaces a schema mismatch at read time.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAiaKey = CursorUtil.getColumnIndexOrThrow(_cursor, "aia_key");
          final int _cursorIndexOfNaturalSortName = CursorUtil.getColumnIndexOrThrow(_cursor, "nat_sort_name");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final HistorySetEntity _result;
          // Only the first row is read; any further rows with the same uid are ignored.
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
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAiaKey;
            if (_cursor.isNull(_cursorIndexOfAiaKey)) {
              _tmpAiaKey = null;
            } else {
              _tmpAiaKey = _cursor.getString(_cursorIndexOfAiaKey);
            }
            final String _tmpNaturalSortName;
            if (_cursor.isNull(_cursorIndexOfNaturalSortName)) {
              _tmpNaturalSortName = null;
            } else {
              _tmpNaturalSortName = _cursor.getString(_cursorIndexOfNaturalSortName);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value, not only 1, reads back as true.
            _tmpFavorite = _tmp != 0;
            _result = new HistorySetEntity(_tmpUid,_tmpProjectUid,_tmpName,_tmpAiaKey,_tmpNaturalSortName,_tmpFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list: favorite's boolean is mapped inline with 1 and 0, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
