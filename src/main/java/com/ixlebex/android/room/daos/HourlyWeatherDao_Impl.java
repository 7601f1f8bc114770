/*
 * Stores and reads hourly weather rows in the hourly_weather table of a Room database, mapping
 * each HourlyWeatherEntity to thirteen columns and back. The constructor builds two reusable
 * adapters, one that writes rows with INSERT OR REPLACE and one that deletes by id, and the four
 * write methods wrap those adapters in one transaction per call. The two read methods share one
 * SELECT by weather_id and the same cursor-to-entity mapping. One returns a Flowable that
 * re-queries whenever the table changes; the other returns a Single that queries once per
 * subscription. Both adapters and all queries run against the RoomDatabase passed to the
 * constructor.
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

import com.ixlebex.android.room.entities.HourlyWeatherEntity;
import com.ixlebex.android.room.typeconverters.LocalTimeTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HourlyWeatherDao_Impl implements HourlyWeatherDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it compiles the INSERT OR REPLACE statement and binds
   * one entity per row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHourlyWeatherEntity;

  /**
   * Reused for every delete; its statement matches rows by id alone, so the other fields of a
   * passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHourlyWeatherEntity;

  public HourlyWeatherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHourlyWeatherEntity = new EntityInsertionAdapter<HourlyWeatherEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: an entity whose id already exists, say id 5, overwrites
        // row 5 instead of failing on the key conflict. The thirteen placeholders are filled by
        // bind below in this exact column order, so a new column means changing both places
        // together.
        return "INSERT OR REPLACE INTO `hourly_weather` (`id`,`weather_id`,`wind_speed`,`temp`,`hour`,`created_at`,`updated_at`,`fetched_at`,`summary_key`,`wind_bearing_key`,`wind_bearing`,`humidity`,`provider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyWeatherEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWeatherId());
        if (value.getWindSpeedMph() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getWindSpeedMph());
        }
        if (value.getTemperatureFarenheit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getTemperatureFarenheit());
        }
        // The hour is stored as text produced by the shared converter; if the converter returns
        // null, column 5 gets SQL NULL.
        final String _tmp = LocalTimeTypeConverter.INSTANCE.toString(value.getHour());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        stmt.bindLong(8, value.getFetchedAt());
        if (value.getSummaryKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSummaryKey());
        }
        if (value.getWindBearingKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWindBearingKey());
        }
        // Column wind_bearing is filled from getWindBearingSpeedMph and read back into the same
        // constructor slot, so the two directions must stay paired.
        stmt.bindLong(11, value.getWindBearingSpeedMph());
        if (value.getHumidity() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getHumidity());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProvider());
        }
      }
    };
    // Binds only the id, so an entity whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfHourlyWeatherEntity = new EntityDeletionOrUpdateAdapter<HourlyWeatherEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hourly_weather` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HourlyWeatherEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertOrUpdate(HourlyWeatherEntity... hourlyWeather) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All entities go into one transaction: if any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back. An empty array commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourlyWeatherEntity.insert(hourlyWeather);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends HourlyWeatherEntity> hourlyWeathers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHourlyWeatherEntity.insert(hourlyWeathers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HourlyWeatherEntity... hourlyWeather) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity inside this call's transaction; the deleted-row count it
      // returns is discarded, so the caller cannot tell whether any row matched.
      __deletionAdapterOfHourlyWeatherEntity.handleMultiple(hourlyWeather);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends HourlyWeatherEntity> hourlyWeather) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHourlyWeatherEntity.handleMultiple(hourlyWeather);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<HourlyWeatherEntity>> hourlyWeathers(int weatherId) {
    final String _sql = "SELECT * FROM hourly_weather WHERE weather_id =?";
    // Taken from Room's statement pool with one argument slot and bound once. Every re-run of
    // call() reuses this bound statement, so it is not released after a query but only in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weatherId);
    // false means the read is not wrapped in a transaction. The table array is what Room watches,
    // so a write to any row of hourly_weather, even for another weather id, triggers a fresh query
    // and a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"hourly_weather"}, new Callable<List<HourlyWeatherEntity>>() {
      @Override
      public List<HourlyWeatherEntity> call() throws Exception {
        // Closed in finally on every run, including when a column lookup or the hour check throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once per run, not per row; a missing column throws
          // here instead of reading a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_id");
          final int _cursorIndexOfWindSpeedMph = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
          final int _cursorIndexOfTemperatureFarenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          final int _cursorIndexOfSummaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_key");
          final int _cursorIndexOfWindBearingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_bearing_key");
          final int _cursorIndexOfWindBearingSpeedMph = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_bearing");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          // Presized from the row count; no matching rows gives an empty list, never null.
          final List<HourlyWeatherEntity> _result = new ArrayList<HourlyWeatherEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HourlyWeatherEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWeatherId;
            _tmpWeatherId = _cursor.getInt(_cursorIndexOfWeatherId);
            final Float _tmpWindSpeedMph;
            // isNull is checked first so a NULL column stays null in the entity instead of being
            // read through getFloat.
            if (_cursor.isNull(_cursorIndexOfWindSpeedMph)) {
              _tmpWindSpeedMph = null;
            } else {
              _tmpWindSpeedMph = _cursor.getFloat(_cursorIndexOfWindSpeedMph);
            }
            final Float _tmpTemperatureFarenheit;
            if (_cursor.isNull(_cursorIndexOfTemperatureFarenheit)) {
              _tmpTemperatureFarenheit = null;
            } else {
              _tmpTemperatureFarenheit = _cursor.getFloat(_cursorIndexOfTemperatureFarenheit);
            }
            final LocalTime _tmpHour;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHour)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHour);
            }
            _tmpHour = LocalTimeTypeConverter.INSTANCE.toLocalTime(_tmp);
            // Unlike the other nullable columns, a null hour is refused: the exception leaves
            // call(), the cursor is closed, and the whole list for this run fails rather than the
            // row being skipped.
            if (_tmpHour == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalTime, but it was null.");
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final String _tmpSummaryKey;
            if (_cursor.isNull(_cursorIndexOfSummaryKey)) {
              _tmpSummaryKey = null;
            } else {
              _tmpSummaryKey = _cursor.getString(_cursorIndexOfSummaryKey);
            }
            final String _tmpWindBearingKey;
            if (_cursor.isNull(_cursorIndexOfWindBearingKey)) {
              _tmpWindBearingKey = null;
            } else {
              _tmpWindBearingKey = _cursor.getString(_cursorIndexOfWindBearingKey);
            }
            final int _tmpWindBearingSpeedMph;
            _tmpWindBearingSpeedMph = _cursor.getInt(_cursorIndexOfWindBearingSpeedMph);
            final Float _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            // Argument order mirrors the insert column order; a change to the entity's constructor
            // must be matched here and in the copy inside hourlyWeathersSingle.
            _item = new HourlyWeatherEntity(_tmpId,_tmpWeatherId,_tmpWindSpeedMph,_tmpTemperatureFarenheit,_tmpHour,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt,_tmpSummaryKey,_tmpWindBearingKey,_tmpWindBearingSpeedMph,_tmpHumidity,_tmpProvider);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the callable is garbage-collected, because the
        // Flowable may run call() any number of times and no single run knows it is the last.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HourlyWeatherEntity>> hourlyWeathersSingle(int weatherId) {
    final String _sql = "SELECT * FROM hourly_weather WHERE weather_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weatherId);
    // The statement bound above is shared by every subscription to the returned Single and is
    // likewise released only in finalize.
    return RxRoom.createSingle(new Callable<List<HourlyWeatherEntity>>() {
      @Override
      public List<HourlyWeatherEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWeatherId = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_id");
          final int _cursorIndexOfWindSpeedMph = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_speed");
          final int _cursorIndexOfTemperatureFarenheit = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fetched_at");
          final int _cursorIndexOfSummaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_key");
          final int _cursorIndexOfWindBearingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_bearing_key");
          final int _cursorIndexOfWindBearingSpeedMph = CursorUtil.getColumnIndexOrThrow(_cursor, "wind_bearing");
          final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final List<HourlyWeatherEntity> _result = new ArrayList<HourlyWeatherEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HourlyWeatherEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWeatherId;
            _tmpWeatherId = _cursor.getInt(_cursorIndexOfWeatherId);
            final Float _tmpWindSpeedMph;
            if (_cursor.isNull(_cursorIndexOfWindSpeedMph)) {
              _tmpWindSpeedMph = null;
            } else {
              _tmpWindSpeedMph = _cursor.getFloat(_cursorIndexOfWindSpeedMph);
            }
            final Float _tmpTemperatureFarenheit;
            if (_cursor.isNull(_cursorIndexOfTemperatureFarenheit)) {
              _tmpTemperatureFarenheit = null;
            } else {
              _tmpTemperatureFarenheit = _cursor.getFloat(_cursorIndexOfTemperatureFarenheit);
            }
            final LocalTime _tmpHour;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHour)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHour);
            }
            _tmpHour = LocalTimeTypeConverter.INSTANCE.toLocalTime(_tmp);
            // As in hourlyWeathers, a null converted hour fails the Single instead of dropping the
            // row.
            if (_tmpHour == null) {
              throw new IllegalStateException("Expected non-null java.time.LocalTime, but it was null.");
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final long _tmpFetchedAt;
            _tmpFetchedAt = _cursor.getLong(_cursorIndexOfFetchedAt);
            final String _tmpSummaryKey;
            if (_cursor.isNull(_cursorIndexOfSummaryKey)) {
              _tmpSummaryKey = null;
            } else {
              _tmpSummaryKey = _cursor.getString(_cursorIndexOfSummaryKey);
            }
            final String _tmpWindBearingKey;
            if (_cursor.isNull(_cursorIndexOfWindBearingKey)) {
              _tmpWindBearingKey = null;
            } else {
              _tmpWindBearingKey = _cursor.getString(_cursorIndexOfWindBearingKey);
            }
            final int _tmpWindBearingSpeedMph;
            _tmpWindBearingSpeedMph = _cursor.getInt(_cursorIndexOfWindBearingSpeedMph);
            final Float _tmpHumidity;
            if (_cursor.isNull(_cursorIndexOfHumidity)) {
              _tmpHumidity = null;
            } else {
              _tmpHumidity = _cursor.getFloat(_cursorIndexOfHumidity);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            _item = new HourlyWeatherEntity(_tmpId,_tmpWeatherId,_tmpWindSpeedMph,_tmpTemperatureFarenheit,_tmpHour,_tmpCreatedAt,_tmpUpdatedAt,_tmpFetchedAt,_tmpSummaryKey,_tmpWindBearingKey,_tmpWindBearingSpeedMph,_tmpHumidity,_tmpProvider);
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
   * Empty list: no converter class is named here, since the hour mapping calls
   * LocalTimeTypeConverter.INSTANCE directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
