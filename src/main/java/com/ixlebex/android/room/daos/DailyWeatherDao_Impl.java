/*
 * Implements the DAO for the field_reports_weather table on a RoomDatabase. Writes go through an
 * insert-or-replace adapter, a delete adapter keyed by weather_id, and two shared prepared delete
 * statements, and each write call runs inside its own transaction. Reads return either a one-shot
 * list of updated_at instants or a Flowable that re-runs a SELECT after Room reports that the
 * table changed. Instants cross the database boundary as strings through InstantTypeConverter in
 * both directions. The constructor builds every adapter and statement up front against the one
 * database, and the methods share them.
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

import com.ixlebex.android.room.entities.DailyWeatherEntity;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;

import io.reactivex.Flowable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyWeatherDao_Impl implements DailyWeatherDao {
  // Every adapter, shared statement and query in this class runs against this one database.
  private final RoomDatabase __db;

  // Because the SQL is INSERT OR REPLACE, a row that collides with an existing row on a primary or
  // unique key replaces that row instead of failing, which is why the public methods are named
  // insertOrUpdate.
  private final EntityInsertionAdapter<DailyWeatherEntity> __insertionAdapterOfDailyWeatherEntity;

  // Matches rows by weather_id only, so no other field of a passed entity affects which rows are
  // deleted.
  private final EntityDeletionOrUpdateAdapter<DailyWeatherEntity> __deletionAdapterOfDailyWeatherEntity;

  // Each call acquires this statement and releases it afterwards, so the compiled DELETE can be
  // reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public DailyWeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyWeatherEntity = new EntityInsertionAdapter<DailyWeatherEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers that bind() uses: project_uid is 1,
        // weather_id is 11 and provider is 14, so a column added here must also be bound at the
        // matching index.
        return "INSERT OR REPLACE INTO `field_reports_weather` (`project_uid`,`humidity`,`precip_type`,`precip_intensity_key`,`precip_probability`,`precip_accumulation`,`updated_at`,`temp_min`,`temp_max`,`summary_key`,`weather_id`,`wind_speed`,`wind_bearing_key`,`provider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyWeatherEntity value) {
        // Each nullable field binds SQL NULL instead of a value, so a missing reading is stored as
        // NULL rather than as 0 or an empty string.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(2);
        } else {
          // Numeric fields are written with bindDouble and read back in weather() with getFloat.
          stmt.bindDouble(2, value.getHumidity());
        }
        if (value.getPrecipitationType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrecipitationType());
        }
        if (value.getPrecipIntensityKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrecipIntensityKey());
        }
        if (value.getPrecipProbability() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPrecipProbability());
        }
        if (value.getPrecipAccumulation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPrecipAccumulation());
        }
        final String _tmp;
        // NULL is bound when the converter's string result is null, which is not necessarily the
        // same test as updatedAt being null.
        _tmp = InstantTypeConverter.INSTANCE.toString(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getTempMin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getTempMin());
        }
        if (value.getTempMax() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getTempMax());
        }
        if (value.getSummaryKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummaryKey());
        }
        // weather_id has no null branch, so a number is always written for it.
        stmt.bindLong(11, value.getWeatherId());
        if (value.getWindSpeed() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getWindSpeed());
        }
        if (value.getWindBearingKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWindBearingKey());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProvider());
        }
      }
    };
    this.__deletionAdapterOfDailyWeatherEntity = new EntityDeletionOrUpdateAdapter<DailyWeatherEntity>(__db) {
      @Override
      public String createQuery() {
        // The only placeholder is weather_id, and bind() fills it from the entity.
        return "DELETE FROM `field_reports_weather` WHERE `weather_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyWeatherEntity value) {
        stmt.bindLong(1, value.getWeatherId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same SQL as the delete adapter, but here the caller passes only the id, not
        // an entity.
        final String _query = "DELETE FROM field_reports_weather WHERE weather_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM field_reports_weather WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(DailyWeatherEntity... dailyWeatherEntity) {
    // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
    // back the whole batch. For example, if the second of three entities fails, none of the three
    // is stored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyWeatherEntity.insert(dailyWeatherEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends DailyWeatherEntity> weatherList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Behaves like the varargs overload: the whole list is written in one transaction, all or
      // nothing.
      __insertionAdapterOfDailyWeatherEntity.insert(weatherList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DailyWeatherEntity... dailyWeatherEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity. An entity with no matching row simply
      // removes nothing, and the returned count is discarded.
      __deletionAdapterOfDailyWeatherEntity.handleMultiple(dailyWeatherEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends DailyWeatherEntity> weatherList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the list are deleted in one transaction, so a failure part way rolls back
      // the earlier deletes too.
      __deletionAdapterOfDailyWeatherEntity.handleMultiple(weatherList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block, so the next caller can reuse it even if the
    // DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so deleting an id that does not exist is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    // A null projectUid binds NULL, and `project_uid = NULL` is never true in SQL, so a null
    // argument deletes no rows.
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
  public Flowable<List<DailyWeatherEntity>> weather(final int weatherId) {
    final String _sql = "SELECT * FROM field_reports_weather WHERE weather_id =?";
    // The query object is taken from Room's pool with room for one argument. It is not released
    // here, because the Flowable reuses it on every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weatherId);
    // The flag false means the query is not wrapped in a transaction. Listing
    // field_reports_weather makes Room re-run call() and emit a fresh list after any write to that
    // table, including writes made through this DAO.
    return RxRoom.createFlowable(__db, false, new String[]{"field_reports_weather"}, new Callable<List<DailyWeatherEntity>>() {
      @Override
      public List<DailyWeatherEntity> call() throws Exception {
        // The query runs again on each emission, with the same bound weatherId every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, but a
          // missing column throws.
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfPrecipitationType = CursorUtil.getColumnIndexOrThrow(_cursor, "precip_type");
          final int _cursorIndexOfPrecipIntensityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "precip_intensity_key");
          final int _cursorIndexOfPrecipProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "precip_probability");
          final int _cursorIndexOfPrecipAccumulation = CursorUtil.getColumnIndexOrThrow(_cursor, "precip_accumulation");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfTempMin = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_min");
          final int _cursorIndexOfTempMax = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_max");
          final int _cursorIndexOfSummaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_key");
          final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_id");
          final int _cursorIndexOfWindSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
          final int _cursorIndexOfWindBearingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_bearing_key");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          // The list is pre-sized to the row count. An unknown weatherId gives an empty list, not
          // null.
          final List<DailyWeatherEntity> _result = new ArrayList<DailyWeatherEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyWeatherEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Float _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              // getFloat reads the value that was written with bindDouble as a float.
              _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            }
            final String _tmpPrecipitationType;
            if (_cursor.isNull(_cursorIndexOfPrecipitationType)) {
              _tmpPrecipitationType = null;
            } else {
              _tmpPrecipitationType = _cursor.getString(_cursorIndexOfPrecipitationType);
            }
            final String _tmpPrecipIntensityKey;
            if (_cursor.isNull(_cursorIndexOfPrecipIntensityKey)) {
              _tmpPrecipIntensityKey = null;
            } else {
              _tmpPrecipIntensityKey = _cursor.getString(_cursorIndexOfPrecipIntensityKey);
            }
            final Float _tmpPrecipProbability;
            if (_cursor.isNull(_cursorIndexOfPrecipProbability)) {
              _tmpPrecipProbability = null;
            } else {
              _tmpPrecipProbability = _cursor.getFloat(_cursorIndexOfPrecipProbability);
            }
            final Float _tmpPrecipAccumulation;
            if (_cursor.isNull(_cursorIndexOfPrecipAccumulation)) {
              _tmpPrecipAccumulation = null;
            } else {
              _tmpPrecipAccumulation = _cursor.getFloat(_cursorIndexOfPrecipAccumulation);
            }
            final Instant _tmpUpdatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // The converter is called even when the column is NULL, so what a NULL updated_at
            // becomes is up to the converter.
            _tmpUpdatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp);
            final Float _tmpTempMin;
            if (_cursor.isNull(_cursorIndexOfTempMin)) {
              _tmpTempMin = null;
            } else {
              _tmpTempMin = _cursor.getFloat(_cursorIndexOfTempMin);
            }
            final Float _tmpTempMax;
            if (_cursor.isNull(_cursorIndexOfTempMax)) {
              _tmpTempMax = null;
            } else {
              _tmpTempMax = _cursor.getFloat(_cursorIndexOfTempMax);
            }
            final String _tmpSummaryKey;
            if (_cursor.isNull(_cursorIndexOfSummaryKey)) {
              _tmpSummaryKey = null;
            } else {
              _tmpSummaryKey = _cursor.getString(_cursorIndexOfSummaryKey);
            }
            final int _tmpWeatherId;
            // weather_id is read with no isNull check, which matches the unconditional bindLong on
            // write.
            _tmpWeatherId = _cursor.getInt(_cursorIndexOfWeatherId);
            final Float _tmpWindSpeed;
            if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
              _tmpWindSpeed = null;
            } else {
              _tmpWindSpeed = _cursor.getFloat(_cursorIndexOfWindSpeed);
            }
            final String _tmpWindBearingKey;
            if (_cursor.isNull(_cursorIndexOfWindBearingKey)) {
              _tmpWindBearingKey = null;
            } else {
              _tmpWindBearingKey = _cursor.getString(_cursorIndexOfWindBearingKey);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            // The argument order must match the DailyWeatherEntity constructor. Two Float or
            // String arguments swapped here would still compile.
            _item = new DailyWeatherEntity(_tmpProjectUid,_tmpHumidity,_tmpPrecipitationType,_tmpPrecipIntensityKey,_tmpPrecipProbability,_tmpPrecipAccumulation,_tmpUpdatedAt,_tmpTempMin,_tmpTempMax,_tmpSummaryKey,_tmpWeatherId,_tmpWindSpeed,_tmpWindBearingKey,_tmpProvider);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query can only be returned once this callable is garbage collected, because
        // the Flowable may call it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public List<Instant> getFetchedAtByWeatherId(int weatherId) {
    // Only updated_at is selected, so the loop reads it at column index 0.
    final String _sql = "SELECT updated_at FROM field_reports_weather WHERE weather_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weatherId);
    // This read runs as a single query with no transaction, unlike the write methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One Instant is returned per matching row, so duplicate weather_id rows give several
      // entries, and an unknown id gives an empty list.
      final List<Instant> _result = new ArrayList<Instant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Instant _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // As in weather(), a NULL column reaches the converter as null.
        _item = InstantTypeConverter.INSTANCE.toInstant(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in the finally block, so an exception while
      // converting a row does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instance has to be supplied to the database;
  // InstantTypeConverter is used through its static INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
