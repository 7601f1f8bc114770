/*
 * Rebuilds events and then event_journal so that their timestamp columns hold text instead of
 * epoch milliseconds. A plain INSERT ... SELECT cannot do that conversion, so each old row is read
 * through a cursor, turned into ContentValues in Kotlin, with created_at or updated_on passed
 * through getInstantFromLong and toString, and inserted into the new table. Each table goes
 * through rename, create, copy and drop, and its old table is dropped only after the cursor loop
 * ends. Two private extensions build the values: one writes a stored text "null" as a real null,
 * the other maps a whole event_journal row.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getInstantFromLong
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.fluentPut

/**
 * Migrates the "At"/"On" timestamp columns of the events and event_journal tables
 * from INTEGER as Epoch Milliseconds to TEXT as Instant-compatible formatted strings.
 */
class Migration88To89 : Migration(88, 89) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // First, Events
        // renaming existing table 'events' to 'events_old'
        database.execSQL("ALTER TABLE events RENAME TO events_old")

        // creating table 'events' with new-style fields
        database.execSQL("""CREATE TABLE events (
            uid TEXT PRIMARY KEY NOT NULL,
            project_uid TEXT NOT NULL,
            type TEXT NOT NULL,
            sheet_uid TEXT,
            project_ver INTEGER NOT NULL,
            created_by TEXT,
            created_at TEXT NOT NULL,
            assignees_added TEXT,
            assignees_removed TEXT,
            followers_added TEXT,
            followers_removed TEXT,
            issue_uid TEXT,
            status TEXT,
            ann_uid TEXT,
            attachment_uid TEXT,
            collab_email TEXT,
            sheet_name TEXT,
            group_uid TEXT,
            issue_uids TEXT,
            issue_list_uid TEXT)""")

        // copying data from 'events_old' to 'events'
        database.query("SELECT * from events_old").use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are put by name, so their order does not matter here, and together with
                // the six helper calls below every one of the 20 columns of the new table is set.
                // project_uid, project_ver and created_at are NOT NULL in the new table, so each
                // old row must supply them.
                val cvs = ContentValues()
                    .fluentPut("uid", cursor.getStringOrNull("uid"))
                    .fluentPut("project_uid", cursor.getStringOrNull("project_uid"))
                    .fluentPut("type", cursor.getStringOrNull("type"))
                    .fluentPut("created_by", cursor.getStringOrNull("created_by"))
                    .fluentPut("issue_uid", cursor.getStringOrNull("issue_uid"))
                    .fluentPut("status", cursor.getStringOrNull("status"))
                    .fluentPut("ann_uid", cursor.getStringOrNull("ann_uid"))
                    .fluentPut("issue_list_uid", cursor.getStringOrNull("issue_list_uid"))
                    .fluentPut("attachment_uid", cursor.getStringOrNull("attachment_uid"))
                    .fluentPut("collab_email", cursor.getStringOrNull("collab_email"))
                    .fluentPut("sheet_name", cursor.getStringOrNull("sheet_name"))
                    .fluentPut("group_uid", cursor.getStringOrNull("group_uid"))
                    .fluentPut("created_at", cursor.getInstantFromLong("created_at").toString())
                    .fluentPut("project_ver", cursor.getLongOrNull("project_ver"))

                // These six columns go through the helper so that a stored text "null" becomes a
                // real NULL; for example "null" is written as NULL while any other text is kept as
                // is.
                cvs.addStringIfNotNullOrNotNullString(cursor, "assignees_added")
                cvs.addStringIfNotNullOrNotNullString(cursor, "assignees_removed")
                cvs.addStringIfNotNullOrNotNullString(cursor, "followers_added")
                cvs.addStringIfNotNullOrNotNullString(cursor, "followers_removed")
                cvs.addStringIfNotNullOrNotNullString(cursor, "issue_uids")
                cvs.addStringIfNotNullOrNotNullString(cursor, "sheet_uid")

                // CONFLICT_NONE adds no ON CONFLICT clause; uid was already the primary key of
                // events_old, so the copied uids are distinct.
                database.insert("events", CONFLICT_NONE, cvs)
            }
        }
        // deleting table 'events_old'
        database.execSQL("DROP TABLE events_old")

        // Then event_journal
        database.execSQL("ALTER TABLE event_journal RENAME TO event_journal_old")
        // action is quoted because it is an SQLite keyword. Copying the old _id values explicitly
        // keeps row ids, and AUTOINCREMENT then hands out new ids above the largest one copied.
        database.execSQL("""
               CREATE TABLE event_journal (
                    `action` TEXT NOT NULL,
                    rfi_uid TEXT NOT NULL,
                    updated_by TEXT NOT NULL,
                    updated_on TEXT NOT NULL,
                    project_uid TEXT NOT NULL,
                    type TEXT NOT NULL,
                    seq INTEGER NOT NULL,
                    document TEXT,
                    new_value TEXT,
                    old_value TEXT,
                    property TEXT,
                    num INTEGER,
                    _id INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT
                     )
            """)

        database.query("SELECT * from event_journal_old").use { cursor ->
            while (cursor.moveToNext()) {
                // Each row is rebuilt by the extension below rather than copied by SQL, because
                // updated_on must change type.
                database.insert("event_journal", CONFLICT_NONE, cursor.newEventsJournalContentValues())
            }
        }

        // Dropped only after the copy loop has finished, so no journal row is lost.
        database.execSQL("DROP TABLE event_journal_old")
    }

    /**
     * Writes columnName into the receiver from the cursor's current row, putting an explicit null
     * instead of skipping the key when the value is missing or is the text "null".
     */
    private fun ContentValues.addStringIfNotNullOrNotNullString(cursor: Cursor, columnName: String) {
        // The literal string "null" is stored as a real null.
        val columnValue = cursor.getStringOrNull(columnName)
        if (columnValue != null && columnValue != "null") {
            fluentPut(columnName, columnValue)
        } else {
            // The cast gives the null a String? type so the call resolves to the string variant of
            // fluentPut.
            fluentPut(columnName, null as String?)
        }
    }

    /**
     * Maps the cursor's current row to all 13 columns of the new event_journal; as with created_at
     * for events, updated_on is read as epoch milliseconds through getInstantFromLong and stored
     * as the Instant's toString text, and _id is carried over unchanged.
     */
    private fun Cursor.newEventsJournalContentValues() = ContentValues()
        .fluentPut("action", getStringOrNull("action"))
        .fluentPut("rfi_uid", getStringOrNull("rfi_uid"))
        .fluentPut("updated_by", getStringOrNull("updated_by"))
        .fluentPut("project_uid", getStringOrNull("project_uid"))
        .fluentPut("type", getStringOrNull("type"))
        .fluentPut("document", getStringOrNull("document"))
        .fluentPut("new_value", getStringOrNull("new_value"))
        .fluentPut("old_value", getStringOrNull("old_value"))
        .fluentPut("property", getStringOrNull("property"))
        .fluentPut("seq", getLongOrNull("seq"))
        .fluentPut("num", getLongOrNull("num"))
        .fluentPut("_id", getLongOrNull("_id"))
        .fluentPut("updated_on", getInstantFromLong("updated_on").toString())
}
