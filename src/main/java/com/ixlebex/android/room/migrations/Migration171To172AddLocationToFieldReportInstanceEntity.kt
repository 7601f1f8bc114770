/*
 * Adds a nullable location_id text column to field_report_instances; existing rows hold NULL
 * there, and no data is copied.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration171To172AddLocationToFieldReportInstanceEntity : Migration(171, 172) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_report_instances ADD COLUMN location_id TEXT")
    }
}
