/*
 * Adds a nullable TEXT column date_val to pg_form_values; existing rows get NULL and no data is
 * copied.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration136To137AddDateToPGFValuesRow : Migration(136, 137) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN date_val TEXT")
    }
}
