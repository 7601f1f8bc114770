/*
 * Creates hourly_weather, with id as primary key and every column NOT NULL, then indexes its
 * weather_id column. The index lets queries that filter on weather_id avoid a full table scan. No
 * foreign key ties weather_id to field_reports_weather, so the table itself does not enforce that
 * link.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration121To122CreateHourlyWeatherTable : Migration(121, 122) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this create a no-op when the table is present, while the index
        // statement below has no such guard.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `hourly_weather`\n" +
                "            (`id` INTEGER NOT NULL,\n" +
                "             `weather_id` INTEGER NOT NULL,\n" +
                "             `wind_speed` REAL NOT NULL,\n" +
                "             `temp` REAL NOT NULL,\n" +
                "             `hour` TEXT NOT NULL,\n" +
                "             `created_at` INTEGER NOT NULL,\n" +
                "             `updated_at` INTEGER NOT NULL,\n" +
                "             `fetched_at` INTEGER NOT NULL,\n" +
                "             `summary_key` TEXT NOT NULL,\n" +
                "             `wind_bearing_key` TEXT NOT NULL,\n" +
                "             `wind_bearing` INTEGER NOT NULL,\n" +
                "             `humidity` REAL NOT NULL,\n" +
                "              PRIMARY KEY(`id`))"
        )
        database.execSQL("CREATE INDEX `hourly_weather_weather_id_idx` ON `hourly_weather` (`weather_id`)")
    }
}
