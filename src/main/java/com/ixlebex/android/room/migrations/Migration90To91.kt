/*
 * Adds a nullable folder_uid TEXT column to field_report_types; existing rows read it as NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration90To91 : Migration(90, 91) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN folder_uid TEXT")
    }
}
