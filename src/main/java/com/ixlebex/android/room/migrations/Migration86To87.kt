/*
 * Rebuilds sheet_history_sets through rename, create, copy and drop, because SQLite's ALTER TABLE
 * cannot add NOT NULL to an existing column.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adding a not null constraint, with nulls copied as 0, on column `favorite` of table `sheet_history_sets`.
 */
class Migration86To87 : Migration(86, 87) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE sheet_history_sets RENAME TO sheet_history_sets_old")
		database.execSQL("""
			CREATE TABLE sheet_history_sets (
				uid TEXT NOT NULL PRIMARY KEY,
				project_uid TEXT NOT NULL,
				name TEXT,
				aia_key TEXT,
				nat_sort_name TEXT,
				favorite INTEGER NOT NULL
			)
		""")
		// IFNULL copies a NULL favorite as 0, so no row breaks the new NOT NULL rule.
		database.execSQL("""
			INSERT INTO sheet_history_sets
			SELECT uid, project_uid, name, aia_key, nat_sort_name, IFNULL(favorite, 0)
			FROM sheet_history_sets_old
		""")
		database.execSQL("DROP TABLE sheet_history_sets_old")
	}
}
