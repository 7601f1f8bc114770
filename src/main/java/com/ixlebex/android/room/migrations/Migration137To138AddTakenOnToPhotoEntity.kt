/*
 * Adds a nullable TEXT column taken_on to photos; existing photo rows get NULL and no data is
 * copied.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration137To138AddTakenOnToPhotoEntity : Migration(137, 138) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE photos ADD COLUMN taken_on TEXT")
    }
}
