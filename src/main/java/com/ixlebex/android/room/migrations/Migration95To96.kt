/*
 * Rebuilds the projects table: the old one is renamed aside, a new one is created, and each row is
 * copied column by column before the old table is dropped. Along the way, updated_on is converted
 * from a Long to the string form of an Instant. The two feature columns are written from
 * getStringListJson.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getIntOrNull
import com.ixlebex.android.core.getInstantFromLongOrNull
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getStringListJson
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.fluentPut

class Migration95To96 : Migration(95, 96) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE projects RENAME TO projects_old")

        // Besides uid, features and min_required_features are the only NOT NULL columns, and both
        // are filled from getStringListJson.
        database.execSQL(
            """CREATE TABLE projects (
            uid TEXT NOT NULL PRIMARY KEY,
            user_version INTEGER,
            size INTEGER,
            name TEXT,
            sheet_count INTEGER,
            updated_on TEXT,
            project_ver INTEGER,
            role_json TEXT,
            features TEXT NOT NULL,
            min_required_features TEXT NOT NULL,
            organization_id TEXT,
            sample_status TEXT)"""
        )

        // Unlike the issues rebuild, no row is checked or skipped here; every old row is inserted.
        database.query("SELECT * FROM projects_old").use {
            while (it.moveToNext()) {
                val value = ContentValues()
                    .fluentPut("uid", it.getStringOrNull("uid"))
                    .fluentPut("user_version", it.getIntOrNull("user_version"))
                    .fluentPut("size", it.getLongOrNull("size"))
                    .fluentPut("name", it.getStringOrNull("name"))
                    .fluentPut("sheet_count", it.getIntOrNull("sheet_count"))
                    .fluentPut("updated_on", it.getInstantFromLongOrNull("updated_on")?.toString())
                    .fluentPut("project_ver", it.getIntOrNull("project_ver"))
                    .fluentPut("role_json", it.getStringOrNull("role_json"))
                    .fluentPut("features", it.getStringListJson("features"))
                    .fluentPut("min_required_features", it.getStringListJson("min_required_features"))
                    .fluentPut("organization_id", it.getStringOrNull("organization_id"))
                    .fluentPut("sample_status", it.getStringOrNull("sample_status"))

                // 0 is SQLiteDatabase.CONFLICT_NONE, so no conflict clause is added.
                database.insert("projects", 0, value)
            }
        }

        // Runs after use has closed the cursor over projects_old.
        database.execSQL("DROP TABLE projects_old")
    }
}
