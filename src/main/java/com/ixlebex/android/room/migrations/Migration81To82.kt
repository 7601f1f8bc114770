/*
 * Creates an empty rfi_v2_history_events table keyed by uid; every column is NOT NULL, including
 * event_type and event_data, which are stored as text.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration81To82 : Migration(81, 82) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""
			CREATE TABLE rfi_v2_history_events (
				uid TEXT NOT NULL PRIMARY KEY,
				rfi_uid TEXT NOT NULL,
				project_uid TEXT NOT NULL,
				created_by TEXT NOT NULL,
				created_at TEXT NOT NULL,
				event_type TEXT NOT NULL,
				event_data TEXT NOT NULL
			)
            """)
    }
}
