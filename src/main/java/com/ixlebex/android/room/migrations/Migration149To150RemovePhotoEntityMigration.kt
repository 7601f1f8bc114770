/*
 * Moves the schema from version 149 to 150 without running any SQL statements.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration149To150RemovePhotoEntityMigration : Migration(149, 150) {
    override fun migrate(database: SupportSQLiteDatabase) {}
}
