/*
 * Drops the rfi_v2_history_events table and all its rows. It fails if the table is missing.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration106To107 : Migration(106, 107) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE rfi_v2_history_events")
    }
}
