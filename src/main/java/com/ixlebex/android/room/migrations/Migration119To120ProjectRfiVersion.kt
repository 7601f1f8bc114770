/*
 * Adds a nullable rfi_version column to projects, leaving it NULL for projects already stored.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration119To120ProjectRfiVersion : Migration(119, 120) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE projects ADD COLUMN rfi_version INTEGER;
            """
        )
    }
}
