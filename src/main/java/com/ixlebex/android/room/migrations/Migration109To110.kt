/*
 * Creates the empty bim_locations table when moving from version 109 to 110, with uid as primary
 * key and every column NOT NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration109To110 : Migration(109, 110) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The statement has no IF NOT EXISTS, so it throws if bim_locations is already present.
        database.execSQL(
            """
            CREATE TABLE bim_locations (
                uid TEXT NOT NULL PRIMARY KEY,
                project_uid TEXT NOT NULL,
                sheet_uid TEXT NOT NULL,
                name TEXT NOT NULL,
                bounding_box TEXT NOT NULL
            )
            """
        )
    }
}
