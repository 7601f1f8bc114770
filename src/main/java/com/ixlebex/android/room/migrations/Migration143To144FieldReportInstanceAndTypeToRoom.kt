/*
 * Rebuilds field_report_instances under a new schema in four steps: it renames the existing table
 * aside, creates the new table under the original name, copies each old row through
 * newContentValues, and drops the old copy. The copy names each column explicitly, so only those
 * seventeen columns carry over and any other column of the old table is lost. The new schema makes
 * uid the primary key and requires created_by and user_created_at to be non-null.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.core.getIntOrNull
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getString
import com.ixlebex.android.core.getStringOrNull

class Migration143To144FieldReportInstanceAndTypeToRoom : Migration(143, 144) {

    override fun migrate(database: SupportSQLiteDatabase) {
        /**
         * Recreates the field_report_instances table
         * and copies over all of the rows from the earlier field_report_instances table
         * */
        database.execSQL("ALTER TABLE field_report_instances RENAME TO field_report_instances_old")
        database.execSQL("""CREATE TABLE IF NOT EXISTS `field_report_instances`
                (`uid` TEXT NOT NULL, 
                `created_by` TEXT NOT NULL, 
                `updated_by` TEXT,
                `updated_on` INTEGER,
                `created_at` INTEGER,
                `user_created_at` INTEGER NOT NULL,
                `project_uid` TEXT,
                `report_date` INTEGER,
                `container_uid` TEXT,
                `status` TEXT,
                `description` TEXT,
                `template_type_name` TEXT,
                `template_type_uid` TEXT,
                `title` TEXT,
                `pg_form_file_json` TEXT,
                `has_pdf` INTEGER,
                `has_weather` INTEGER,
                PRIMARY KEY(uid))""")

        // Rows are copied one at a time while the old table is still open for reading; use closes
        // the cursor before the old table is dropped below.
        database.query("SELECT * FROM field_report_instances_old").use { cursor ->
            while (cursor.moveToNext()) {
                // With CONFLICT_REPLACE, two old rows that share a uid leave only the later one in
                // the new table.
                database.insert(
                    "field_report_instances",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    newContentValues(cursor)
                )
            }
        }

        database.execSQL("DROP TABLE field_report_instances_old")
    }

    /**
     * Maps one cursor row to insert values by column name. Only uid uses the non-null getter;
     * timestamps are read as Long and the has_pdf and has_weather flags as Int.
     */
    private fun newContentValues(cursor : Cursor) : ContentValues {
        return ContentValues().apply {
            put("uid", cursor.getString("uid"))
            put("created_by", cursor.getStringOrNull("created_by"))
            put("updated_by", cursor.getStringOrNull("updated_by"))
            put("updated_on", cursor.getLongOrNull("updated_on"))
            put("created_at", cursor.getLongOrNull("created_at"))
            put("user_created_at", cursor.getLongOrNull("user_created_at"))
            put("project_uid", cursor.getStringOrNull("project_uid"))
            put("report_date", cursor.getLongOrNull("report_date"))
            put("container_uid", cursor.getStringOrNull("container_uid"))
            put("status", cursor.getStringOrNull("status"))
            put("description", cursor.getStringOrNull("description"))
            put("template_type_name", cursor.getStringOrNull("template_type_name"))
            put("template_type_uid", cursor.getStringOrNull("template_type_uid"))
            put("title", cursor.getStringOrNull("title"))
            put("pg_form_file_json", cursor.getStringOrNull("pg_form_file_json"))
            put("has_pdf", cursor.getIntOrNull("has_pdf"))
            put("has_weather", cursor.getIntOrNull("has_weather"))
        }
    }
}
