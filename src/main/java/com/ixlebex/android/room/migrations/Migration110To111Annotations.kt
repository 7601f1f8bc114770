/*
 * Adds a nullable mode column to annotations, then rewrites each link-type annotation from its own
 * json: the json column is parsed into a BareAnnotation and written back through toContentValues
 * with replace-on-conflict. A row that fails to parse or write is logged and skipped, so one bad
 * row does not stop the migration.
 */
package com.ixlebex.android.room.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.BareAnnotation
import com.ixlebex.android.io.json.JsonHelper
import timber.log.Timber

class Migration110To111Annotations : Migration(110, 111) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is added before the rows are rewritten, so the values written back can
        // include it; rows not rewritten keep NULL.
        database.execSQL("ALTER TABLE annotations ADD COLUMN mode TEXT")
        database.query("SELECT * FROM annotations WHERE type = 'link' ORDER BY uid")
            .use { cursor ->
                cursor.moveToFirst()
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs.
                while (!cursor.isAfterLast) {
                    try {
                        val annotation =
                            JsonHelper.getMapper()
                                .readValue(cursor.getString(cursor.getColumnIndex("json")), BareAnnotation::class.java)
                        // CONFLICT_REPLACE deletes any row that clashes on a unique or primary key
                        // before inserting, so a clash overwrites instead of failing.
                        database.insert("annotations", SQLiteDatabase.CONFLICT_REPLACE, annotation.toContentValues())
                    } catch (e: Throwable) {
                        Timber.e(e, "Failed to update `mode` column on `annotations` table")
                    }
                    // Advancing outside the try means a failed row still moves the cursor on
                    // instead of looping on it forever.
                    cursor.moveToNext()
                }
            }
    }
}
