/*
 * Rebuilds hourly_weather so that summary_key is declared as nullable TEXT. The old table is moved
 * aside, the new one is created, each row is re-read and re-written, then the weather_id index is
 * recreated and the old table dropped. The index is dropped before the rename because SQLite moves
 * indexes along with a renamed table, so the index name would still be in use when it is
 * recreated. In the new schema humidity, temp, wind_speed and the two keys may be NULL, while
 * hour, the timestamps and wind_bearing may not.
 */
package com.ixlebex.android.room.migrations

import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.core.getFloatOrNull
import com.ixlebex.android.core.getInt
import com.ixlebex.android.core.getLong
import com.ixlebex.android.core.getString
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.room.typeconverters.LocalTimeTypeConverter

class Migration144To145SummaryKeyOptionalForHourlyWeather : Migration(144, 145) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //drop index before renaming the table
        database.execSQL("DROP INDEX `hourly_weather_weather_id_idx`")

        //rename table to backup
        database.execSQL("ALTER TABLE `hourly_weather` RENAME TO `hourly_weather_old`")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `hourly_weather`
            (`id` INTEGER NOT NULL,
             `weather_id` INTEGER NOT NULL,
             `wind_speed` REAL,
             `temp` REAL,
             `hour` TEXT NOT NULL,
             `created_at` INTEGER NOT NULL,
             `updated_at` INTEGER NOT NULL,
             `fetched_at` INTEGER NOT NULL,
             `summary_key` TEXT,
             `wind_bearing_key` TEXT,
             `wind_bearing` INTEGER NOT NULL,
             `humidity` REAL,
              PRIMARY KEY(`id`))"""
        )

        val cursor = database.query(SimpleSQLiteQuery("SELECT * FROM `hourly_weather_old`"))

        // Read old table and write to new table
        cursor.use { while (cursor.moveToNext()) {
            // Each column is read by name with the getter for its type. The OrNull forms are used
            // exactly for the columns the new table allows to be NULL.
            val id = cursor.getInt("id")
            val weather_id = cursor.getInt("weather_id")
            // The hour text is parsed into a local time and written back through the same
            // converter. The !! throws if parsing returns null, and the exception propagates out
            // of migrate.
            val hour = LocalTimeTypeConverter.toLocalTime(cursor.getString("hour"))!!
            val created_at = cursor.getLong("created_at")
            val updated_at = cursor.getLong("updated_at")
            val fetched_at = cursor.getLong("fetched_at")
            val summary_key = cursor.getStringOrNull("summary_key")
            val wind_bearing = cursor.getInt("wind_bearing")
            val wind_bearing_key = cursor.getStringOrNull("wind_bearing_key")
            val humidity = cursor.getFloatOrNull("humidity")
            val temp = cursor.getFloatOrNull("temp")
            val wind_speed = cursor.getFloatOrNull("wind_speed")

            // CONFLICT_REPLACE lets a later row with the same id overwrite an earlier one.
            database.insert(
                "hourly_weather",
                SQLiteDatabase.CONFLICT_REPLACE,
                FluentContentValues()
                    .put("id", id)
                    .put("weather_id", weather_id)
                    .put("wind_speed", wind_speed)
                    .put("temp", temp)
                    .put("hour", LocalTimeTypeConverter.toString(hour))
                    .put("created_at", created_at)
                    .put("updated_at", updated_at)
                    .put("fetched_at", fetched_at)
                    .put("summary_key", summary_key)
                    .put("wind_bearing_key", wind_bearing_key)
                    .put("wind_bearing", wind_bearing)
                    .put("humidity", humidity)
                    .contentValues()
            )
        } }
        //recreate the index on the new table
        database.execSQL(
            "CREATE INDEX `hourly_weather_weather_id_idx` ON `hourly_weather` (`weather_id`)"
        )

        // delete old table
        database.execSQL("DROP TABLE `hourly_weather_old`")
    }
}
