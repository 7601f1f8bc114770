/*
 * Rebuilds sheets so that created_at and updated_on, read from the old rows as epoch milliseconds,
 * are stored as ISO-8601 text. The indexes are dropped, the old table is renamed, and the new
 * table and its indexes are created. Each old row is then read through a cursor, converted by
 * newContentValues and inserted, and the old table is dropped last. Converting in Kotlin rather
 * than with INSERT ... SELECT is what allows the number-to-text change.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.dmodel.mapper.fluentPut
import java.time.Instant

class Migration82To83 : Migration(82, 83) {

	override fun migrate(database: SupportSQLiteDatabase) {
		// Dropping the indexes first matters because the renamed table keeps them under the same
		// names; IF EXISTS tolerates any that are absent.
		database.execSQL("DROP INDEX IF EXISTS sheets_history_set_uid_idx")
		database.execSQL("DROP INDEX IF EXISTS sheets_version_set_uid_idx")
		database.execSQL("DROP INDEX IF EXISTS sheets_project_uid_idx")
		database.execSQL("ALTER TABLE sheets RENAME TO sheets_old")
		database.execSQL(
			"""
			CREATE TABLE sheets (
				uid TEXT NOT NULL PRIMARY KEY,
				project_uid TEXT NOT NULL,
				history_set_uid TEXT,
				version_set_uid TEXT,
				title TEXT,
				description TEXT,
				version TEXT,
				width INTEGER,
				height INTEGER,
				pug_url TEXT,
				created_at TEXT,
				updated_on TEXT,
				count_master_anns INTEGER,
				count_personal_anns INTEGER,
				count_punches INTEGER,
				count_versions INTEGER,
				has_documents INTEGER
			)""")
		// The indexes are created before the copy, so each insert updates them as it goes.
		database.execSQL("CREATE INDEX sheets_history_set_uid_idx ON sheets (history_set_uid)")
		database.execSQL("CREATE INDEX sheets_version_set_uid_idx ON sheets (version_set_uid)")
		database.execSQL("CREATE INDEX sheets_project_uid_idx ON sheets (project_uid)")
		// moveToNext starts before the first row, so the loop visits every row and does nothing
		// for an empty table.
		database.query("SELECT * from sheets_old").use { cursor ->
			while (cursor.moveToNext()) {
				// The 0 argument is the conflict algorithm SQLiteDatabase.CONFLICT_NONE, so no
				// replace or ignore rule applies to a duplicate uid.
				database.insert("sheets", 0, newContentValues(cursor))
			}
		}
		database.execSQL("DROP TABLE sheets_old")
	}

	/**
	 * Every listed column is read from sheets_old by name. Instant.toString writes UTC ISO-8601
	 * with a Z suffix and shows milliseconds only when they are non-zero; for example, 1500 ms
	 * ends in T00:00:01.500Z. A null created_at or updated_on stays null.
	 */
	private fun newContentValues(cursor: Cursor): ContentValues {
		// The fluentPut calls are chained, so one ContentValues carries all seventeen columns of
		// the new table.
		return ContentValues()
			.fluentPut("uid", cursor.getString(cursor.getColumnIndex("uid")))
			.fluentPut("project_uid", cursor.getString(cursor.getColumnIndex("project_uid")))
			.fluentPut("history_set_uid", cursor.getString(cursor.getColumnIndex("history_set_uid")))
			.fluentPut("version_set_uid", cursor.getString(cursor.getColumnIndex("version_set_uid")))
			.fluentPut("title", cursor.getString(cursor.getColumnIndex("title")))
			.fluentPut("description", cursor.getString(cursor.getColumnIndex("description")))
			.fluentPut("version", cursor.getString(cursor.getColumnIndex("version")))
			.fluentPut("width", cursor.getInt(cursor.getColumnIndex("width")))
			.fluentPut("height", cursor.getInt(cursor.getColumnIndex("height")))
			.fluentPut("pug_url", cursor.getString(cursor.getColumnIndex("pug_url")))
			.fluentPut("created_at", cursor.getLongOrNull("created_at")?.let { Instant.ofEpochMilli(it).toString() })
			.fluentPut("updated_on", cursor.getLongOrNull("updated_on")?.let { Instant.ofEpochMilli(it).toString() })
			.fluentPut("count_master_anns", cursor.getInt(cursor.getColumnIndex("count_master_anns")))
			.fluentPut("count_personal_anns", cursor.getInt(cursor.getColumnIndex("count_personal_anns")))
			.fluentPut("count_punches", cursor.getInt(cursor.getColumnIndex("count_punches")))
			.fluentPut("count_versions", cursor.getInt(cursor.getColumnIndex("count_versions")))
			.fluentPut("has_documents", cursor.getInt(cursor.getColumnIndex("has_documents")))
	}
}
