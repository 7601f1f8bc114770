/*
 * Rebuilds hourly_weather so that wind_speed and temp may hold NULL as well, while keeping every
 * row. The table is renamed aside and recreated under its own name. It is then filled row by row
 * from the renamed copy and indexed again on weather_id. Only after that is the renamed copy
 * dropped.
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

/**
 * Migrate from version 132 to version 133.
 *
 * Rebuilds the `hourly_weather` table with `wind_speed` and `temp` made optional and copies the
 * rows over from the old table.
 */
@Suppress("ClassName")
class Migration132To133MoreOptionalsForHourlyWeatherTable : Migration(132, 133) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // An index keeps its name when its table is renamed, so it is dropped first; otherwise the
        // CREATE INDEX near the end would clash with it.
        database.execSQL("DROP INDEX `hourly_weather_weather_id_idx`")

        database.execSQL("ALTER TABLE `hourly_weather` RENAME TO `hourly_weather_old`")

        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `hourly_weather`
            (`id` INTEGER NOT NULL,
             `weather_id` INTEGER NOT NULL,
             `wind_speed` REAL,
             `temp` REAL,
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

        // The cursor reads the renamed table, which holds the data until the DROP at the end, so
        // that drop must stay after the copy loop.
        val cursor = database.query(
            SimpleSQLiteQuery("SELECT * FROM `hourly_weather_old`")
        )

        cursor.use { while (cursor.moveToNext()) {
            // Columns are fetched by name through the core cursor extensions rather than by index.
            val id = cursor.getInt("id")
            val weatherId = cursor.getInt("weather_id")
            // The migration throws if the converter returns null for a stored hour; the value is
            // written back through the same converter below.
            val hour = LocalTimeTypeConverter.toLocalTime(cursor.getString("hour"))!!
            val createdAt = cursor.getLong("created_at")
            val updatedAt = cursor.getLong("updated_at")
            val fetchedAt = cursor.getLong("fetched_at")
            val summaryKey = cursor.getString("summary_key")
            val windBearing = cursor.getInt("wind_bearing")
            val windBearingKey = cursor.getStringOrNull("wind_bearing_key")
            val humidity = cursor.getFloatOrNull("humidity")
            // temp and wind_speed are now read with the OrNull helper, matching the columns made
            // nullable in the new table.
            val temp = cursor.getFloatOrNull("temp")
            val windSpeed = cursor.getFloatOrNull("wind_speed")

            // With CONFLICT_REPLACE, a repeated id overwrites the earlier inserted row rather than
            // aborting the copy.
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
        } }

        database.execSQL("CREATE INDEX `hourly_weather_weather_id_idx` ON `hourly_weather` (`weather_id`)")

        database.execSQL("DROP TABLE `hourly_weather_old`")
    }
}
