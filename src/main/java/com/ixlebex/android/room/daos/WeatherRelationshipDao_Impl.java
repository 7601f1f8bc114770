/*
 * Implements WeatherRelationshipDao for the weather_relationship table, whose rows hold three
 * string columns: weather_uid, project_uid and referrer_uid. The constructor builds the write
 * adapters and shared delete statements once, and every call reuses them. Each write runs in its
 * own transaction, so a batch either commits fully or rolls back. There are two reads: a Flowable
 * that re-runs its query whenever Room reports the table changed, and a blocking lookup of weather
 * ids for one referrer and project pair.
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

import com.ixlebex.android.room.entities.WeatherRelationshipEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WeatherRelationshipDao_Impl implements WeatherRelationshipDao {
  /**
   * Database that every adapter, statement and query here runs against; it also owns the
   * transactions these methods open.
   */
  private final RoomDatabase db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so an entity that conflicts with an existing row
   * on a key or unique constraint overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWeatherRelationshipEntity;

  /**
   * Deletes entities by matching referrer_uid alone; the weather and project fields of a passed
   * entity are never read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWeatherRelationshipEntity;

  /**
   * Compiled once and shared across calls, so every acquire must be paired with a release, which
   * the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public WeatherRelationshipDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWeatherRelationshipEntity = new EntityInsertionAdapter<WeatherRelationshipEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 follow the column order here, and bind below must fill them in that
        // same order.
        return "INSERT OR REPLACE INTO `weather_relationship` (`weather_uid`,`project_uid`,`referrer_uid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherRelationshipEntity value) {
        // A null field binds SQL NULL rather than throwing; the other two columns follow the same
        // pattern.
        if (value.getWeatherUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWeatherUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getReferrerUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReferrerUid());
        }
      }
    };
    this.__deletionAdapterOfWeatherRelationshipEntity = new EntityDeletionOrUpdateAdapter<WeatherRelationshipEntity>(__db) {
      @Override
      public String createQuery() {
        // Every row whose referrer_uid equals the entity's value is removed, so two entities that
        // share a referrer delete the same rows.
        return "DELETE FROM `weather_relationship` WHERE `referrer_uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherRelationshipEntity value) {
        if (value.getReferrerUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReferrerUid());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weather_relationship WHERE referrer_uid = ? AND project_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weather_relationship WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final WeatherRelationshipEntity... weatherRelationship) {
    // Fails fast if Room reports an open suspending transaction, because this method opens a
    // blocking transaction of its own.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities go in under one transaction. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every row back. An empty array commits an empty
      // transaction.
      __insertionAdapterOfWeatherRelationshipEntity.insert(weatherRelationship);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends WeatherRelationshipEntity> weatherRelationship) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfWeatherRelationshipEntity.insert(weatherRelationship);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final WeatherRelationshipEntity... weatherRelationshipEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity inside this single transaction,
      // so a failure part-way undoes the earlier deletes.
      __deletionAdapterOfWeatherRelationshipEntity.handleMultiple(weatherRelationshipEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends WeatherRelationshipEntity> weatherRelationshipEntity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfWeatherRelationshipEntity.handleMultiple(weatherRelationshipEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final String referrerUid, final String projectUid) {
    db.assertNotSuspendingTransaction();
    // Between acquire and the release in finally, this call has sole use of the shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and because `= NULL` is never true in SQL, such a call
    // deletes no rows.
    if (referrerUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, referrerUid);
    }
    _argIndex = 2;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    // Binding happens before the transaction opens; only the execution is transactional.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after endTransaction, so the statement goes back to the shared slot even when the
      // delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every row for one project, whatever its referrer or weather id; a null projectUid
   * matches nothing.
   */
  @Override
  public void deleteByProjectUid(final String projectUid) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<WeatherRelationshipEntity>> fetchByReportUid(final String referrerUid) {
    final String _sql = "SELECT * FROM weather_relationship WHERE referrer_uid = ?";
    // The query is bound once here and reused by every re-run of the Flowable, so its argument
    // stays fixed for the life of the stream.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (referrerUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referrerUid);
    }
    // false runs each query outside a transaction. The table list makes Room call call() again and
    // emit a fresh list whenever weather_relationship is invalidated.
    return RxRoom.createFlowable(db, false, new String[]{"weather_relationship"}, new Callable<List<WeatherRelationshipEntity>>() {
      @Override
      protected void finalize() {
        // The bound query goes back to Room's pool only when this Callable is garbage-collected,
        // because the Flowable may re-run it at any time until then.
        _statement.release();
      }

      @Override
      public List<WeatherRelationshipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Columns are found by name, so a result missing one of them throws instead of reading
          // the wrong column.
          final int _cursorIndexOfWeatherUid = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReferrerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer_uid");
          // Presized to the row count; zero rows yields an empty list, never null.
          final List<WeatherRelationshipEntity> _result = new ArrayList<WeatherRelationshipEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WeatherRelationshipEntity _item;
            final String _tmpWeatherUid;
            if (_cursor.isNull(_cursorIndexOfWeatherUid)) {
              _tmpWeatherUid = null;
            } else {
              _tmpWeatherUid = _cursor.getString(_cursorIndexOfWeatherUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpReferrerUid;
            if (_cursor.isNull(_cursorIndexOfReferrerUid)) {
              _tmpReferrerUid = null;
            } else {
              _tmpReferrerUid = _cursor.getString(_cursorIndexOfReferrerUid);
            }
            _item = new WeatherRelationshipEntity(_tmpWeatherUid,_tmpProjectUid,_tmpReferrerUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking read on the calling thread. Duplicate or null weather_uid values are kept as they
   * are, since the query has no DISTINCT and no null filter.
   */
  @Override
  public List<String> getWeatherUidByFormId(final String referrerUid, final String projectUid) {
    final String _sql = "SELECT weather_uid FROM weather_relationship WHERE referrer_uid = ? AND project_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (referrerUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referrerUid);
    }
    _argIndex = 2;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is weather_uid, the only selected column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable's query, this statement serves a single run, so it is released
      // together with the cursor.
      _statement.release();
    }
  }

  /**
   * Empty because every column maps straight to String, so no type converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
