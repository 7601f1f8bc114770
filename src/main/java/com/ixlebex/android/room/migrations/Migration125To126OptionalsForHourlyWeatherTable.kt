/*
 * Rebuilds the hourly_weather table so that wind_bearing_key and humidity may hold NULL, while
 * keeping every row. The old table is renamed aside and a new table is created under the original
 * name. Each old row is read through a cursor and inserted into the new table. The weather_id
 * index is then recreated and the renamed table is dropped. The order matters: the copy reads from
 * the renamed table, and the index name can only be reused once the old index is gone.
 */
package com.ixlebex.android.room.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getFloatOrNull
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.room.typeconverters.LocalTimeTypeConverter

/**
 * Migrate from version 125 to version 126.
 *
 * Rebuilds the `hourly_weather` table and copies the rows over from the old table.
 */
@Suppress("ClassName")
class Migration125To126OptionalsForHourlyWeatherTable : Migration(125, 126) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Index names are unique across the whole schema and stay with a table when it is renamed,
        // so the old index is dropped here to let the same name be created on the new table
        // further down.
        database.execSQL("DROP INDEX `hourly_weather_weather_id_idx`")

        database.execSQL("ALTER TABLE `hourly_weather` RENAME TO `hourly_weather_old`")

        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `hourly_weather`
            (`id` INTEGER NOT NULL,
             `weather_id` INTEGER NOT NULL,
             `wind_speed` REAL NOT NULL,
             `temp` REAL NOT NULL,
             `hour` TEXT NOT NULL,
             `created_at` INTEGER NOT NULL,
             `updated_at` INTEGER NOT NULL,
             `fetched_at` INTEGER NOT NULL,
             `summary_key` TEXT NOT NULL,
             `wind_bearing_key` TEXT,
             `wind_bearing` INTEGER NOT NULL,
             `humidity` REAL,
              PRIMARY KEY(`id`))"""
        )

        // Columns are looked up by name, so the copy does not depend on the column order of the
        // old table.
        database.query(
            SimpleSQLiteQuery("SELECT * FROM `hourly_weather_old`")
        ).use { cursor ->
        while (cursor.moveToNext()) {
            val id: Int =
                cursor.getInt(cursor.getColumnIndex("id"))
            val weatherId: Int =
                cursor.getInt(cursor.getColumnIndex("weather_id"))
            val windSpeed: Float =
                cursor.getFloat(cursor.getColumnIndex("wind_speed"))
            val temp: Float =
                cursor.getFloat(cursor.getColumnIndex("temp"))
            // The hour text goes through LocalTime and back, so the new row stores the form the
            // converter writes; the !! makes the whole migration throw if the converter returns
            // null.
            val hour =
                LocalTimeTypeConverter.toLocalTime(cursor.getString(cursor.getColumnIndex("hour")))!!
            val createdAt: Long =
                cursor.getLong(cursor.getColumnIndex("created_at"))
            val updatedAt: Long =
                cursor.getLong(cursor.getColumnIndex("updated_at"))
            val fetchedAt: Long =
                cursor.getLong(cursor.getColumnIndex("fetched_at"))
            val summaryKey =
                cursor.getString(cursor.getColumnIndex("summary_key"))
            val windBearing: Int =
                cursor.getInt(cursor.getColumnIndex("wind_bearing"))
            // These two columns become nullable in the new table, so they are read with the OrNull
            // helpers while the others use plain getters.
            val windBearingKey: String? =
                cursor.getStringOrNull("wind_bearing_key")
            val humidity: Float? =
                cursor.getFloatOrNull("humidity")

            // With CONFLICT_REPLACE, a second old row with the same id overwrites the first
            // instead of failing the insert.
            database.insert("hourly_weather", SQLiteDatabase.CONFLICT_REPLACE,
                FluentContentValues().put("id", id)
                    .put("weather_id", weatherId)
                    .put("wind_speed", windSpeed)
                    .put("temp", temp)
                    .put("hour", LocalTimeTypeConverter.toString(hour))
                    .put("created_at", createdAt)
                    .put("updated_at", updatedAt)
                    .put("fetched_at", fetchedAt)
                    .put("summary_key", summaryKey)
                    .put("wind_bearing_key", windBearingKey)
                    .put("wind_bearing", windBearing)
                    .put("humidity", humidity)
                    .contentValues()
            )
        }
        }

        database.execSQL("CREATE INDEX `hourly_weather_weather_id_idx` ON `hourly_weather` (`weather_id`)")

        database.execSQL("DROP TABLE `hourly_weather_old`")
    }
}
