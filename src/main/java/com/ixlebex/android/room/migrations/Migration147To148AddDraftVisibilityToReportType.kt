/*
 * Adds the integer visible_to_reviewer to field_report_types; because the column is NOT NULL with
 * a default, every existing report type gets 0.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration147To148AddDraftVisibilityToReportType : Migration(147, 148) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN visible_to_reviewer INTEGER DEFAULT 0 NOT NULL")
    }
}
