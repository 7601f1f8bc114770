/*
 * Adds a nullable groups TEXT column to field_report_types; existing rows get NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration71To72 : Migration(71, 72) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE field_report_types ADD COLUMN groups TEXT")
	}
}
