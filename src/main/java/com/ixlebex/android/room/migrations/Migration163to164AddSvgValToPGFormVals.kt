/*
 * Adds a nullable svg_val text column to pg_form_values, and existing rows read NULL until they
 * are written.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration163to164AddSvgValToPGFormVals : Migration(163,164) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN svg_val TEXT")
    }
}
