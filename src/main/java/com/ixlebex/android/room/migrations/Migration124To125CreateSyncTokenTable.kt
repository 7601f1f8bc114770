/*
 * Creates download_sync_state, holding one token and version per pair of sync_key and project_uid,
 * a rule the composite primary key enforces; IF NOT EXISTS makes it a no-op when the table is
 * present.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration124To125CreateSyncTokenTable : Migration(124, 125) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS download_sync_state (
                sync_key TEXT NOT NULL,
                project_uid TEXT NOT NULL,
                token TEXT NOT NULL,
                version INTEGER NOT NULL,
                PRIMARY KEY(sync_key, project_uid))
            """
        )
    }
}
