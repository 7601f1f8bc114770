/*
 * Adds six nullable columns to pg_form_values, one ALTER TABLE per column because SQLite's ADD
 * COLUMN takes a single column; existing rows read NULL in all of them.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration128To129AddPgfV3Fields: Migration(128, 129) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN number_val REAL;")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN text_val TEXT;")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN array_val TEXT;")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN choice_val TEXT;")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN toggle_val INTEGER;")
        database.execSQL("ALTER TABLE pg_form_values ADD COLUMN modifier TEXT;")
    }
}
