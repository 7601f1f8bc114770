/*
 * Recreates field_reports_weather with weather_id as its integer primary key, then calls
 * resetSyncTokensAndRedBadge for the field report instances sync token. The old table is dropped
 * without copying its rows, so the new table starts empty.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences.TOKEN

class Migration120To121AddIdToWeatherAndRemoveInstanceId(val app: IxleBexApp) : Migration(120, 121) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The drop has no IF EXISTS, so the migration throws if field_reports_weather is missing.
        database.execSQL("DROP TABLE field_reports_weather")
        // Declaring weather_id INTEGER PRIMARY KEY makes it an alias of the SQLite rowid, and the
        // other columns may be NULL.
        database.execSQL(
            "CREATE TABLE field_reports_weather(\n" +
                "                project_uid TEXT,\n" +
                "            humidity FLOAT,\n" +
                "            precip_type TEXT,\n" +
                "            precip_intensity_key TEXT,\n" +
                "            precip_probability REAL,\n" +
                "            precip_accumulation FLOAT,\n" +
                "            updated_at TEXT,\n" +
                "            temp_min REAL,\n" +
                "            temp_max REAL,\n" +
                "            summary_key TEXT,\n" +
                "            weather_id INTEGER PRIMARY KEY NOT NULL,\n" +
                "            wind_speed REAL,\n" +
                "            wind_bearing_key TEXT)"
        )
        database.resetSyncTokensAndRedBadge(app, listOf(TOKEN.FIELD_REPORT_INSTANCES_SYNC_TOKEN))
    }
}
