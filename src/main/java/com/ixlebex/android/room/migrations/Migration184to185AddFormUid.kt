/*
 * Room migration from 184 to 185 that adds form_uid to field_report_instances. It then fills that
 * column on every row from JSON already stored in the same row.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Entity changes: FieldReportInstanceEntity
 * - Add form_uid (nullable)
 */
internal class Migration184to185AddFormUid: Migration(184, 185) {

    companion object {
        private const val SQL_INSTANCES_ADD_FORM_UID =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN form_uid TEXT DEFAULT NULL"

        /**
         * The inner json_extract takes the file value out of pg_form_file_json, and the outer one
         * reads form_uid from it. For example, {"file":{"form_uid":"f1"}} yields f1, while a
         * missing key leaves NULL. There is no WHERE clause, so every row is updated.
         */
        private const val SQL_INSTANCES_EXTRACT_AND_COPY_FORM_UID =
                "UPDATE field_report_instances\n" +
                "SET form_uid = json_extract(json_extract(pg_form_file_json, '$.file'), '$.form_uid')"
    }

    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL(SQL_INSTANCES_ADD_FORM_UID)
        // This must run after the ALTER, because the UPDATE writes the new column.
        database.execSQL(SQL_INSTANCES_EXTRACT_AND_COPY_FORM_UID)
    }
}
