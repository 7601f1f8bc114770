/*
 * Creates the empty document_versions table keyed by uid, with every column NOT NULL; document_uid
 * is a plain TEXT column with no foreign key.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration92To93 : Migration(92, 93) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE document_versions (
            uid TEXT PRIMARY KEY NOT NULL,
            project_uid TEXT NOT NULL,
            document_uid TEXT NOT NULL,
            s3_key TEXT NOT NULL,
            created_at TEXT NOT NULL,
            size INTEGER NOT NULL)""")
    }
}
