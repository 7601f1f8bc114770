/*
 * Rebuilds resource_downloads with the definition below, in which _id is an AUTOINCREMENT key and
 * every other column except project_uid and file_name is NOT NULL. It then adds a unique index on
 * resource_uid with resource_type and a plain index on project_uid.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration64To65 : Migration(64, 65) {

    override fun migrate(database: SupportSQLiteDatabase) {
        //rename old table
        database.execSQL(
                "ALTER TABLE resource_downloads RENAME TO resource_downloads_old"
        )

        //recreate table
        database.execSQL(
                "CREATE TABLE resource_downloads (" +
                        "download_url TEXT NOT NULL, " +
                        "project_uid TEXT, " +
                        "resource_uid TEXT NOT NULL, " +
                        "file_name TEXT, " +
                        "description TEXT NOT NULL, " +
                        "resource_type INTEGER NOT NULL, " +
                        "priority_level INTEGER NOT NULL, " +
                        "status INTEGER NOT NULL, " +
                        "fail_count INTEGER NOT NULL, " +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT)"
        )

        // The explicit column list copies by name rather than by position, and _id is carried over
        // so existing ids keep their values. An old row with NULL in any NOT NULL column here
        // makes the copy fail.
        database.execSQL("INSERT INTO resource_downloads SELECT " +
                "download_url, " +
                "project_uid, " +
                "resource_uid, " +
                "file_name, " +
                "description, " +
                "resource_type, " +
                "priority_level, " +
                "status, " +
                "fail_count, " +
                "_id FROM resource_downloads_old"
        )

        //drop old table
        database.execSQL("DROP TABLE resource_downloads_old")

        // The indexes are built after the drop, because SQLite keeps a renamed table's indexes
        // under their old names until that table is dropped. The unique pair allows one download
        // per resource uid and type, so old rows sharing a pair make this statement fail.
        database.execSQL("CREATE UNIQUE INDEX " +
                "idx_resource_downloads_resource_uid_resource_type_unique ON " +
                "resource_downloads (resource_uid, resource_type)"
        )

        // This is a plain index, so many downloads may share one project_uid.
        database.execSQL("CREATE INDEX " +
                "`resource_downloads_project_uid_idx` ON `resource_downloads` (`project_uid`)"
        )
    }
}
