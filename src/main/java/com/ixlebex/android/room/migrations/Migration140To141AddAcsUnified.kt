/*
 * Adds the integer flag is_acs_unified to projects; the default that NOT NULL requires gives every
 * existing project 0.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration140To141AddAcsUnified : Migration(140, 141) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE projects ADD COLUMN is_acs_unified INTEGER NOT NULL DEFAULT 0")
    }
}
