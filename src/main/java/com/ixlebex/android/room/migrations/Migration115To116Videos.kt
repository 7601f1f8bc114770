/*
 * Adds a nullable image_type column to photos, and rows stored before the migration hold NULL
 * there.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration115To116Videos : Migration(115, 116) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE photos ADD COLUMN image_type VARCHAR;
            """
        )
    }
}
