/*
 * Adds a nullable project_profile_json text column to projects; existing rows read NULL until it
 * is written.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration131To132AddProfileToProject : Migration(131, 132) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE projects ADD COLUMN project_profile_json TEXT")
    }
}
