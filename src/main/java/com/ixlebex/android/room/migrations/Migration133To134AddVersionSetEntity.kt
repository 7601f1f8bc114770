/*
 * Changes the created_at and updated_on columns of sheet_versions from epoch-millisecond integers
 * to ISO-8601 text by rebuilding the table. The old table is renamed, and a table with the new
 * column types is created under the original name. Each old row is converted by newContentValues
 * and inserted into the new table. The renamed table is dropped last.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getDouble
import com.ixlebex.android.core.getLong
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getString
import java.time.Instant

class Migration133To134AddVersionSetEntity : Migration(133, 134) {
    override fun migrate(database: SupportSQLiteDatabase) {
        /*
        The timestamp columns change to text, so the old table is renamed,
        a new table is created, the rows are copied over and the old table
        is dropped.
         */
        val oldTableName = "sheet_versions"
        val newTableName = "sheet_versions"

        val dropOldTable = "sheet_versions_old"

        database.execSQL("ALTER TABLE $oldTableName RENAME TO $dropOldTable")

        val createTable = ("""CREATE TABLE $newTableName (
    uid TEXT NOT NULL PRIMARY KEY,
    project_uid TEXT NOT NULL,
    name TEXT,
    publish_order REAL NOT NULL,
    created_at TEXT NOT NULL,
    updated_on TEXT
)""")

        database.execSQL(createTable)

        database.query("SELECT * FROM $dropOldTable").use { cursor ->
            while (cursor.moveToNext()) {
                // 0 is SQLiteDatabase.CONFLICT_NONE, so a row clashing on uid is not replaced the
                // way the hourly_weather rebuilds replace theirs.
                database.insert(newTableName, /* conflictAlgorithm = */ 0,
                    newContentValues(cursor)
                )
            }
        }

        database.execSQL("DROP TABLE $dropOldTable")
    }

    private fun newContentValues(cursor: Cursor): ContentValues {
        val values = ContentValues()
        values.put("uid", cursor.getString("uid"))
        values.put("project_uid", cursor.getString("project_uid"))
        values.put("name", cursor.getString("name"))
        values.put("publish_order", cursor.getDouble("publish_order"))
        // Instant.toString gives ISO-8601 in UTC; for example, 1500 becomes
        // 1970-01-01T00:00:01.500Z.
        values.put("created_at", Instant.ofEpochMilli(cursor.getLong("created_at")).toString())
        val updatedOn = cursor.getLongOrNull("updated_on")
        // When updatedOn is null, null is stored rather than a converted instant.
        values.put("updated_on", if (updatedOn != null) Instant.ofEpochMilli(updatedOn).toString() else null)
        return values
    }
}
