/*
 * Room migration from 179 to 180 that adds a nullable assignee_type TEXT column to
 * field_report_instances; existing rows read NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration179to180AddAssigneeTypeToFieldReportInstanceEntity: Migration(179, 180) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_report_instances ADD COLUMN assignee_type TEXT")
    }
}
