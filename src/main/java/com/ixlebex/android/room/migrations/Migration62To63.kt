/*
 * Rebuilds the field_report_types table under the definition below: the existing table is renamed
 * aside, a new one is created under the original name, every row is copied across and the renamed
 * table is dropped. The steps must run in this order, because the rename frees the name for the
 * create and the drop must wait until the copy has read the old rows.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration62To63 : Migration(62, 63) {

    /**
     * SELECT * fills columns by position, so the old table must have these fifteen columns in the
     * same order. If the count differs the insert fails, and if the order differs values land in
     * the wrong columns. An old row with a NULL uid also fails the copy.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //rename old table
        database.execSQL(
            "ALTER TABLE field_report_types RENAME TO field_report_types_old"
        )

        //recreate table
        database.execSQL(
                "CREATE TABLE field_report_types (\n" +
                        "\tuid TEXT NOT NULL PRIMARY KEY,\n" +
                        "\tproject_uid TEXT,\n" +
                        "\tname TEXT,\n" +
                        "\tcreated_by TEXT,\n" +
                        "\tuser_created_at INTEGER,\n" +
                        "\tstatus TEXT,\n" +
                        "\tupdated_by TEXT,\n" +
                        "\tupdated_on INTEGER,\n" +
                        "\tcreated_at INTEGER,\n" +
                        "\tpgf_template_uid TEXT,\n" +
                        "\tserialized_pgf_template TEXT,\n" +
                        "\thas_pdf INTEGER,\n" +
                        "\tusers TEXT,\n" +
                        "\thas_weather INTEGER,\n" +
                        "\thas_description INTEGER\n" +
                        ")"
        )

        // copy from old table to new one
        database.execSQL(
            "INSERT INTO field_report_types SELECT * FROM field_report_types_old"
        )

        //drop old table
        database.execSQL("DROP TABLE field_report_types_old")
    }
}
