/*
 * Adds nullable quantity (REAL) and unit (TEXT) columns to pg_form_values; existing rows hold NULL
 * in both.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration69To70 : Migration(69, 70) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN quantity REAL")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN unit TEXT")
    }
}
