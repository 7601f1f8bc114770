/*
 * Rebuilds the push table with NOT NULL constraints and copies across only the rows that satisfy
 * them.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration96To97 : Migration(96, 97) {
	override fun migrate(database: SupportSQLiteDatabase) {
		// Drop any rows with null values in the required columns
		database.execSQL("ALTER TABLE push RENAME TO push_old")
		database.execSQL("""
			CREATE TABLE push (
				url TEXT NOT NULL,
				project_uid TEXT NOT NULL,
				sheet_uid TEXT NOT NULL,
				dest TEXT NOT NULL,
				method TEXT NOT NULL,
				body TEXT NOT NULL,
				description TEXT NOT NULL,
				response TEXT,
				status TEXT NOT NULL,
				_id INTEGER PRIMARY KEY AUTOINCREMENT
			)""")
		// SELECT * with no column list copies by position, so push_old must hold these ten columns
		// in this same order, with _id last. Old _id values are kept, and response, which is
		// nullable, is not filtered.
		database.execSQL("""
			INSERT INTO push SELECT * FROM push_old
			WHERE
				url IS NOT NULL AND
				project_uid IS NOT NULL AND
				sheet_uid IS NOT NULL AND
				dest IS NOT NULL AND
				method IS NOT NULL AND
				body IS NOT NULL AND
				description IS NOT NULL AND
				status IS NOT NULL""")
		database.execSQL("DROP TABLE push_old")
	}
}
