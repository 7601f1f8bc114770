/*
 * Room migration from 59 to 60 that rebuilds the photos table so that user_created_at and
 * created_at hold TEXT instants instead of the numbers the old rows were read as. The old table is
 * renamed and a new one with a unique uid index is created. Each old row is then read through a
 * cursor, converted by photoEntity60ContentValues and inserted, and the old table is dropped last.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.dmodel.mapper.fluentPut
import com.ixlebex.android.domain.extensions.toInstantString

internal class Migration59To60() : Migration(59, 60) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Need to keep the old table here for the migration
        database.execSQL("ALTER TABLE photos RENAME TO photos_old")
        // _id is copied explicitly from each old row, so photos keep their ids and AUTOINCREMENT
        // continues above the largest copied one.
        database.execSQL("CREATE TABLE photos (\n" +
                "\tuid TEXT NOT NULL,\n" +
                "\ttitle TEXT,\n" +
                "\tproject_uid TEXT NOT NULL,\n" +
                "\temail TEXT,\n" +
                "\tsheet_uid TEXT,\n" +
                "\tann_uid TEXT,\n" +
                "\tissue_uid TEXT,\n" +
                "\tuser_created_at TEXT NOT NULL,\n" +
                "\tcreated_at TEXT,\n" +
                "\tdeleted INTEGER NOT NULL,\n" +
                "\t_id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "\turls TEXT,\n" +
                "\tlatitude REAL,\n" +
                "\tlongitude REAL,\n" +
                "\ttype TEXT\n" +
                ")")
        //photoTable indexes
        database.execSQL("CREATE UNIQUE INDEX index_photos_uid ON photos (uid)")

        // Copy old contents into new table
        val cursor: Cursor = database.query("SELECT * FROM photos_old")
        // On an empty table there is no first row and the cursor is already after the last row, so
        // the loop body never runs.
        cursor.moveToFirst()

        // use closes the cursor whether the loop ends or throws, and in both cases it is closed
        // before photos_old is dropped.
        cursor.use { while (!cursor.isAfterLast()) {

            // With no conflict clause, a duplicate uid breaks the unique index and the insert
            // fails instead of replacing a row.
            database.insert("photos", SQLiteDatabase.CONFLICT_NONE, photoEntity60ContentValues(cursor))

            cursor.moveToNext()
        } }

        // Remove the old table
        database.execSQL("DROP TABLE photos_old")
    }

    // Maps a row of the old photos table to the new table's columns
    private fun photoEntity60ContentValues(cursor: Cursor): ContentValues {
        // Each value is looked up by column name in the old row. The two timestamps are read as
        // longs and stored as the strings toInstantString returns, which fits the new TEXT
        // columns.
        return ContentValues().fluentPut("uid", cursor.getString(cursor.getColumnIndex("uid")))
            .fluentPut("title", cursor.getString(cursor.getColumnIndex("title")))
            .fluentPut("project_uid", cursor.getString(cursor.getColumnIndex("project_uid")))
            .fluentPut("email", cursor.getString(cursor.getColumnIndex("email")))
            .fluentPut("sheet_uid", cursor.getString(cursor.getColumnIndex("sheet_uid")))
            .fluentPut("ann_uid", cursor.getString(cursor.getColumnIndex("ann_uid")))
            .fluentPut("issue_uid", cursor.getString(cursor.getColumnIndex("issue_uid")))
            .fluentPut(
                "user_created_at",
                cursor.getLong(cursor.getColumnIndex("user_created_at")).toInstantString()
            )
            .fluentPut(
                "created_at",
                cursor.getLong(cursor.getColumnIndex("created_at")).toInstantString()
            )
            .fluentPut("deleted", cursor.getLong(cursor.getColumnIndex("deleted")))
            .fluentPut("_id", cursor.getLong(cursor.getColumnIndex("_id")))
            .fluentPut("urls", cursor.getString(cursor.getColumnIndex("urls")))
            .fluentPut("latitude", cursor.getFloat(cursor.getColumnIndex("latitude")))
            .fluentPut("longitude", cursor.getFloat(cursor.getColumnIndex("longitude")))
            .fluentPut("type", cursor.getString(cursor.getColumnIndex("type")))
    }
}
