/*
 * Creates the empty documents table; no data is copied into it.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration91To92 : Migration(91, 92) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Every column except namespace is NOT NULL with no DEFAULT, so each insert must supply
        // all of them, including seq and is_deleted.
        database.execSQL(
            """CREATE TABLE documents (
            uid TEXT PRIMARY KEY NOT NULL,
            project_uid TEXT NOT NULL,
            created_at TEXT NOT NULL,
            created_by TEXT NOT NULL,
            updated_at TEXT NOT NULL,
            updated_by TEXT NOT NULL,
            seq INTEGER NOT NULL,
            name TEXT NOT NULL,
            src_name TEXT NOT NULL,
            namespace TEXT,
            type TEXT NOT NULL,
            file_type TEXT NOT NULL,
            is_deleted INTEGER NOT NULL)""")
    }
}
