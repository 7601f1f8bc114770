/*
 * Adds a nullable TEXT column root_cause_uid to issues; existing issues get NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration142To143AddRootCause : Migration(142, 143) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE issues ADD COLUMN root_cause_uid TEXT")
    }
}
