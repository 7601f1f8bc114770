/*
 * Adds issue_type to issues and creates an issue_type table keyed by project_uid and value.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration77To78 : Migration(77, 78) {
	override fun migrate(database: SupportSQLiteDatabase) {
		// SQLite accepts an added NOT NULL column only with a default, so every existing issue
		// gets 'issue'.
		database.execSQL("ALTER TABLE issues ADD COLUMN issue_type TEXT NOT NULL DEFAULT 'issue'")
		database.execSQL("""
			CREATE TABLE issue_type (
				project_uid TEXT NOT NULL,
				value TEXT NOT NULL,
				label TEXT NOT NULL,
				sort_order INTEGER NOT NULL,
				PRIMARY KEY (project_uid, value)
			)
		""")
	}
}
