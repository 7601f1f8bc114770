/*
 * Rebuilds field_reports_weather row by row instead of with one INSERT ... SELECT, because
 * updated_at changes from a stored number to text made by toInstantString. The old table is
 * renamed and the new one created. Each old row is then read through a cursor, converted by
 * weatherEntityContentValues and inserted. Finally the old table is dropped and the
 * field_report_uid index is rebuilt on the new table.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.fluentPut
import com.ixlebex.android.domain.extensions.toInstantString

class Migration70To71 : Migration(70, 71) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_reports_weather RENAME TO field_reports_weather_old")

        // Apart from _id, field_report_uid is the only NOT NULL column, so a copied row with NULL
        // there fails its insert.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS field_reports_weather (
            _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
		    project_uid TEXT,
		    field_report_uid TEXT NOT NULL,
            humidity REAL,
            precip_type TEXT,
            precip_intensity_key TEXT,
            precip_probability REAL,
            precip_accumulation REAL,
            updated_at TEXT,
            temp_min REAL,
            temp_max REAL,
            summary_key TEXT,
            wind_speed REAL,
            wind_bearing_key TEXT);""")

        //copy data
        val cursor = database.query("SELECT * FROM field_reports_weather_old")
        cursor.moveToFirst()
        while(cursor.isAfterLast == false) {
            // _id is not among the values, so each copied row gets a new AUTOINCREMENT id instead
            // of keeping its old one.
            database.insert("field_reports_weather", SQLiteDatabase.CONFLICT_NONE, weatherEntityContentValues(cursor))
            cursor.moveToNext()
        }
        cursor.close()

        database.execSQL("DROP TABLE field_reports_weather_old")
        // Dropping the old table also removed any index it carried, so this only clears the name
        // in case it is still in use before the index is created on the new table.
        database.execSQL("DROP INDEX IF EXISTS `field_reports_weather_field_report_uid_idx`")
        database.execSQL("CREATE INDEX `field_reports_weather_field_report_uid_idx` ON " +
                "`field_reports_weather` (`field_report_uid`);")
    }

    /**
     * Each column is read by name from the current row, so the old table's column order does not
     * matter. Numeric columns are read as Float. updated_at is read as a Long and turned into a
     * string by toInstantString for the TEXT column.
     */
    private fun weatherEntityContentValues(cursor: Cursor) = ContentValues()
            .fluentPut("project_uid", cursor.getString(cursor.getColumnIndex("project_uid")))
            .fluentPut("field_report_uid", cursor.getString(cursor.getColumnIndex("field_report_uid")))
            .fluentPut("humidity", cursor.getFloat(cursor.getColumnIndex("humidity")))
            .fluentPut("precip_type", cursor.getString(cursor.getColumnIndex("precip_type")))
            .fluentPut("precip_intensity_key", cursor.getString(cursor.getColumnIndex("precip_intensity_key")))
            .fluentPut("precip_probability", cursor.getFloat(cursor.getColumnIndex("precip_probability")))
            .fluentPut("precip_accumulation", cursor.getFloat(cursor.getColumnIndex("precip_accumulation")))
            .fluentPut("updated_at", cursor.getLong(cursor.getColumnIndex("updated_at")).toInstantString())
            .fluentPut("temp_min", cursor.getFloat(cursor.getColumnIndex("temp_min")))
            .fluentPut("temp_max", cursor.getFloat(cursor.getColumnIndex("temp_max")))
            .fluentPut("summary_key", cursor.getString(cursor.getColumnIndex("summary_key")))
            .fluentPut("wind_speed", cursor.getFloat(cursor.getColumnIndex("wind_speed")))
            .fluentPut("wind_bearing_key", cursor.getString(cursor.getColumnIndex("wind_bearing_key")))
}
