/*
 * Room migration from 181 to 182 that adds two flag columns to field_report_types and four
 * nullable columns to field_report_instances. Each ALTER statement is kept as a private constant
 * in the companion object. migrate runs them one at a time, the types table first and then the
 * instances table.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration181to182StatusExpansion: Migration(181, 182) {

    companion object {
        /**
         * TINYINT(1) gets INTEGER affinity in SQLite. SQLite only allows adding a NOT NULL column
         * when it has a non-null default, so DEFAULT 0 is required here and gives every existing
         * type 0.
         */
        private const val SQL_TYPES_ADD_DEFAULT_FORM_ASSIGNEE_TO_CREATOR =
                "ALTER TABLE field_report_types\n" +
                "ADD COLUMN default_form_assignee_to_creator TINYINT(1) DEFAULT 0 NOT NULL"

        /**
         * This follows the same pattern as the flag above, so every existing type starts with 0
         * here.
         */
        private const val SQL_TYPES_ADD_ALLOW_FORM_IN_REVIEW_STATUS =
                "ALTER TABLE field_report_types\n" +
                "ADD COLUMN allow_form_in_review_status TINYINT(1) DEFAULT 0 NOT NULL"

        /**
         * DEFAULT NULL leaves existing instances with no value until it is set elsewhere.
         */
        private const val SQL_INSTANCES_ADD_LAST_REOPENED_BY =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN last_reopened_by TEXT DEFAULT NULL"

        private const val SQL_INSTANCES_ADD_LAST_SUBMITTED_BY =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN last_submitted_by TEXT DEFAULT NULL"

        /**
         * This is stored as INTEGER and is NULL for existing instances.
         */
        private const val SQL_INSTANCES_ADD_LAST_SUBMITTED_AT =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN last_submitted_at INTEGER DEFAULT NULL"

        private const val SQL_INSTANCES_ADD_LAST_SUBMITTER_SIGNATURE =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN last_submitter_signature TEXT DEFAULT NULL"
    }

    /**
     * Each column gets its own statement because SQLite's ALTER TABLE adds only one column per
     * statement.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(SQL_TYPES_ADD_DEFAULT_FORM_ASSIGNEE_TO_CREATOR)
        database.execSQL(SQL_TYPES_ADD_ALLOW_FORM_IN_REVIEW_STATUS)

        database.execSQL(SQL_INSTANCES_ADD_LAST_REOPENED_BY)
        database.execSQL(SQL_INSTANCES_ADD_LAST_SUBMITTED_BY)
        database.execSQL(SQL_INSTANCES_ADD_LAST_SUBMITTED_AT)
        database.execSQL(SQL_INSTANCES_ADD_LAST_SUBMITTER_SIGNATURE)
    }
}
