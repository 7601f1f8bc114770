/*
 * Room migration from 180 to 181 that adds a nullable provider TEXT column to both
 * field_reports_weather and hourly_weather, so existing weather rows read NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration180to181AddWeatherProvider: Migration(180, 181) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_reports_weather ADD COLUMN provider TEXT")
        database.execSQL("ALTER TABLE hourly_weather ADD COLUMN provider TEXT")
    }
}
