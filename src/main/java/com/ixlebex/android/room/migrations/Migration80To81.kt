/*
 * Rebuilds annotations with uid as primary key and stricter NOT NULL columns, then copies every
 * row back.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration80To81 : Migration(80, 81) {
	override fun migrate(database: SupportSQLiteDatabase) {
		// The indexes are dropped first because SQLite keeps them on the renamed table under the
		// same names, so the CREATE INDEX calls below would clash.
		database.execSQL("DROP INDEX annotations_type_idx")
		database.execSQL("DROP INDEX annotations_visibility_idx")
		database.execSQL("DROP INDEX annotations_sheet_uid_idx")
		database.execSQL("DROP INDEX annotations_project_uid_idx")
		database.execSQL("ALTER TABLE annotations RENAME TO annotations_old")
		database.execSQL("""
			CREATE TABLE annotations (
				uid TEXT NOT NULL PRIMARY KEY,
				sheet_uid TEXT NOT NULL,
				project_uid TEXT NOT NULL,
				visibility TEXT NOT NULL,
				color TEXT NOT NULL,
				json TEXT NOT NULL,
				created_by TEXT,
				type TEXT,
				issue_uid TEXT,
				string TEXT,
				lock TEXT,
				linked_to TEXT
			)""")
		database.execSQL("CREATE INDEX annotations_type_idx ON annotations (type)")
		database.execSQL("CREATE INDEX annotations_visibility_idx ON annotations (visibility)")
		database.execSQL("CREATE INDEX annotations_sheet_uid_idx ON annotations (sheet_uid)")
		database.execSQL("CREATE INDEX annotations_project_uid_idx ON annotations (project_uid)")
		// The INSERT copies columns by position, so the SELECT list must match the new table's
		// column order; a null in a NOT NULL column or a repeated uid makes it fail.
		database.execSQL("""
			INSERT INTO annotations
			SELECT uid, sheet_uid, project_uid, visibility, color, json, created_by, type, issue_uid, string, lock, linked_to
			FROM annotations_old""")
		database.execSQL("DROP TABLE annotations_old")
	}
}
