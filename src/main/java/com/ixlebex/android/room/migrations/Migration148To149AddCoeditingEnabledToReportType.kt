/*
 * Adds the integer coediting_enabled to field_report_types; because the column is NOT NULL with a
 * default, every existing report type gets 0.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration148To149AddCoeditingEnabledToReportType : Migration(148, 149) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN coediting_enabled INTEGER DEFAULT 0 NOT NULL")
    }
}
