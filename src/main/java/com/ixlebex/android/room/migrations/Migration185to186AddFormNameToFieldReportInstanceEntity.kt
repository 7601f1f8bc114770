/*
 * Room migration from 185 to 186 that adds a nullable form_name TEXT column to
 * field_report_instances.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
* Entity changes: FieldReportInstanceEntity:
* - Add form name(TEXT) (nullable)
*/
internal class Migration185to186AddFormNameToFieldReportInstanceEntity: Migration(185, 186) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // Existing instances are left with NULL form_name.
        database.execSQL("ALTER TABLE field_report_instances ADD COLUMN form_name TEXT DEFAULT NULL")
    }
}
