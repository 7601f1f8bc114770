/*
 * Adds a nullable updated_at integer column to pg_form_values, which leaves NULL in every existing
 * row.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration164to165AddUpdatedAtToPGFormVals : Migration(164, 165) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN updated_at INTEGER")
    }
}
