/*
 * Stores and reads location rows in the bim_locations table of a Room database for BimLocationDao.
 * Three statements are set up at construction and shared by the write methods: an upsert of whole
 * entities, a delete keyed on uid, and a delete of every row for a project. Each write runs in its
 * own transaction, which commits only if the statement finishes without throwing. The two read
 * methods return Flowables that re-run their SELECT whenever Room reports a change to
 * bim_locations. Each run maps every row to a BimLocationEntity and turns the bounding_box text
 * into a RectF through RectFTypeConverter.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;
import android.graphics.RectF;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.BimLocationEntity;
import com.ixlebex.android.room.typeconverters.RectFTypeConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BimLocationDao_Impl implements BimLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BimLocationEntity> __insertionAdapterOfBimLocationEntity;

  private final EntityDeletionOrUpdateAdapter<BimLocationEntity> __deletionAdapterOfBimLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public BimLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing one on the primary key or a
    // unique key replaces it instead of failing. This is what lets insertOrUpdate work as an
    // upsert.
    this.__insertionAdapterOfBimLocationEntity = new EntityInsertionAdapter<BimLocationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bim_locations` (`uid`,`project_uid`,`sheet_uid`,`name`,`bounding_box`) VALUES (?,?,?,?,?)";
      }

      // Positions 1 to 5 follow the column list in the INSERT text, and any null property is bound
      // as SQL NULL. For example, an entity with a null name gets NULL at position 4, while the
      // other slots receive their strings.
      @Override
      public void bind(SupportSQLiteStatement stmt, BimLocationEntity value) {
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
        if (value.getSheetUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSheetUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp;
        // The RectF is stored as text. If the converter returns null, column 5 is written as NULL,
        // which the read methods later reject.
        _tmp = RectFTypeConverter.INSTANCE.toString(value.getBoundingBox());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBimLocationEntity = new EntityDeletionOrUpdateAdapter<BimLocationEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid selects the row, so the entity's other fields are ignored. A null uid binds
        // NULL, and uid = NULL is never true in SQL, so such an entity deletes nothing.
        return "DELETE FROM `bim_locations` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BimLocationEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bim_locations WHERE project_uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final BimLocationEntity... value) {
    // Room rejects this blocking call while a suspending transaction is open on the database. The
    // whole batch commits together; if any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the batch back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBimLocationEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends BimLocationEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBimLocationEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BimLocationEntity... value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed, but the count is dropped, so callers
      // cannot tell whether any entity matched.
      __deletionAdapterOfBimLocationEntity.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends BimLocationEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBimLocationEntity.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(final String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. The finally block ends the transaction
    // first and then releases the statement, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    // A null projectUid binds NULL, and project_uid=NULL is never true, so the call deletes
    // nothing.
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
  public Flowable<List<BimLocationEntity>> fetchProjectLocations(final String projectUid) {
    final String _sql = "SELECT * FROM bim_locations WHERE project_uid=? ORDER BY name";
    // The query has one argument slot. The same bound statement is reused for every re-run of the
    // Flowable, so the project is fixed for the stream's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // The stream watches only bim_locations, so the Callable runs again and emits a new list after
    // each committed change to that table. The false flag means the read is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_locations"}, new Callable<List<BimLocationEntity>>() {
      @Override
      public List<BimLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row. A
          // missing column throws before any row is read.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfSheetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "bounding_box");
          // Capacity equals the row count, so a run that finds 12 rows fills the list without
          // resizing. Zero rows give an empty list, not null.
          final List<BimLocationEntity> _result = new ArrayList<BimLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpSheetUid;
            if (_cursor.isNull(_cursorIndexOfSheetUid)) {
              _tmpSheetUid = null;
            } else {
              _tmpSheetUid = _cursor.getString(_cursorIndexOfSheetUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final RectF _tmpBoundingBox;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            _tmpBoundingBox = RectFTypeConverter.INSTANCE.toRectF(_tmp);
            // Whenever toRectF returns null, the whole run fails with IllegalStateException. The
            // Flowable then signals an error instead of emitting a partial list.
            if (_tmpBoundingBox == null) {
              throw new IllegalStateException("Expected non-null android.graphics.RectF, but it was null.");
            }
            final BimLocationEntity _item = new BimLocationEntity(_tmpUid,_tmpProjectUid,_tmpSheetUid,_tmpName,_tmpBoundingBox);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a row fails the bounding box check.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when the Callable is garbage collected, because
      // the Flowable may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BimLocationEntity>> fetchSheetLocations(final String projectUid,
      final String sheetUid) {
    // Rows must match both uids. Binding null for either one, for example a real projectUid with a
    // null sheetUid, makes that comparison NULL, so every emission is an empty list.
    final String _sql = "SELECT * FROM bim_locations WHERE project_uid=? AND sheet_uid=? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (sheetUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bim_locations"}, new Callable<List<BimLocationEntity>>() {
      @Override
      public List<BimLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfSheetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBoundingBox = CursorUtil.getColumnIndexOrThrow(_cursor, "bounding_box");
          final List<BimLocationEntity> _result = new ArrayList<BimLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpSheetUid;
            if (_cursor.isNull(_cursorIndexOfSheetUid)) {
              _tmpSheetUid = null;
            } else {
              _tmpSheetUid = _cursor.getString(_cursorIndexOfSheetUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final RectF _tmpBoundingBox;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBoundingBox)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBoundingBox);
            }
            _tmpBoundingBox = RectFTypeConverter.INSTANCE.toRectF(_tmp);
            // As in fetchProjectLocations, one unconvertible bounding box fails the whole
            // emission.
            if (_tmpBoundingBox == null) {
              throw new IllegalStateException("Expected non-null android.graphics.RectF, but it was null.");
            }
            final BimLocationEntity _item = new BimLocationEntity(_tmpUid,_tmpProjectUid,_tmpSheetUid,_tmpName,_tmpBoundingBox);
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
   * No converters need to be supplied to the database builder for this DAO. RectFTypeConverter is
   * used directly through its INSTANCE field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
