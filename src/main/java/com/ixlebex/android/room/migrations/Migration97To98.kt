/*
 * Adds nullable start_date and closed_at TEXT columns to issues; existing rows hold NULL in both.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration97To98 : Migration(97, 98) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE issues ADD COLUMN start_date TEXT")
        database.execSQL("ALTER TABLE issues ADD COLUMN closed_at TEXT")
    }
}
