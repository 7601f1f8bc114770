/*
 * Drops rfi_v2_references with all its rows; lacking IF EXISTS, the table must already exist.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration84To85 : Migration(84, 85) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE rfi_v2_references")
    }
}
