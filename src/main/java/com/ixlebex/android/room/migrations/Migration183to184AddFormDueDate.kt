/*
 * Room migration from 183 to 184 that adds a nullable due_date INTEGER column to
 * field_report_instances.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
* Entity changes: FieldReportInstanceEntity
* - Add due_date (nullable)
*/
internal class Migration183to184AddFormDueDate: Migration(183, 184) {

    companion object {
        private const val SQL_INSTANCES_ADD_DUE_DATE =
                "ALTER TABLE field_report_instances\n" +
                "ADD COLUMN due_date INTEGER DEFAULT NULL"
    }

    /**
     * Existing instances read NULL for due_date, since no backfill is done.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL(SQL_INSTANCES_ADD_DUE_DATE)
    }
}
