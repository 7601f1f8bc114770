/*
 * Drops view_document_sheet; without IF EXISTS, the view must exist or the migration fails.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration83To84 : Migration(83, 84) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("DROP VIEW view_document_sheet")
	}
}
