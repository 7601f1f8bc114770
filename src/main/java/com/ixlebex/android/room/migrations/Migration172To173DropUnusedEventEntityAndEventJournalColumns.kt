/*
 * Rebuilds the events and event_journal tables with fixed column sets, then recreates the view
 * that merges them. Each table goes through the same steps in order: rename, create, copy rows one
 * by one through ContentValues, drop. Only columns named in the copy code reach the new tables.
 * Timestamps are read from the old tables as longs and written as Instant text into TEXT columns.
 * The view is rebuilt last because it names columns of both new tables.
 */
package com.ixlebex.android.room.migrations

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getInstantFromLong
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.fluentPut

/**
 * This migration removes unused event entity and event journal entity columns.
 * It renames the old tables, creates new tables with the list of all used columns and copies the data to the new tables,
 * storing "null" strings as null. It then drops the old tables.
 */
class Migration172To173DropUnusedEventEntityAndEventJournalColumns : Migration(172, 173) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Events table changes
        database.execSQL("ALTER TABLE events RENAME TO events_old")

        // Every copied row must supply project_uid, uid, type and created_at, because these
        // columns are NOT NULL; uid stays the primary key.
        database.execSQL(
            """
            CREATE TABLE `events` (
                `project_uid` TEXT NOT NULL, 
                `uid` TEXT NOT NULL, 
                `type` TEXT NOT NULL, 
                `sheet_uid` TEXT, 
                `created_by` TEXT, 
                `created_at` TEXT NOT NULL, 
                `assignees_added` TEXT, 
                `assignees_removed` TEXT, 
                `followers_added` TEXT, 
                `followers_removed` TEXT, 
                `issue_uid` TEXT,
                `status` TEXT,
                `ann_uid` TEXT, 
                `attachment_uid` TEXT, 
                `collab_email` TEXT, 
                `issue_uids` TEXT, 
                `issue_list_uid` TEXT, 
                `field_report_type` TEXT,
                PRIMARY KEY(`uid`)
            )
            """
        )

        // Save data from old events table into the events table
        database.query("SELECT * FROM events_old")
            .use { eventsCursor ->
                while (eventsCursor.moveToNext()) {
                    // Most columns are copied as they are, so a literal "null" string in one of
                    // them stays as text. created_at is converted from the old long value to the
                    // string form of its Instant.
                    val values = ContentValues()
                        .fluentPut("uid", eventsCursor.getStringOrNull("uid"))
                        .fluentPut("project_uid", eventsCursor.getStringOrNull("project_uid"))
                        .fluentPut("type", eventsCursor.getStringOrNull("type"))
                        .fluentPut("created_by", eventsCursor.getStringOrNull("created_by"))
                        .fluentPut("issue_uid", eventsCursor.getStringOrNull("issue_uid"))
                        .fluentPut("status", eventsCursor.getStringOrNull("status"))
                        .fluentPut("ann_uid", eventsCursor.getStringOrNull("ann_uid"))
                        .fluentPut("issue_list_uid", eventsCursor.getStringOrNull("issue_list_uid"))
                        .fluentPut(
                            "attachment_uid",
                            eventsCursor.getStringOrNull("attachment_uid")
                        )
                        .fluentPut(
                            "collab_email",
                            eventsCursor.getStringOrNull("collab_email")
                        )
                        .fluentPut(
                            "created_at",
                            eventsCursor.getInstantFromLong("created_at").toString()
                        )
                        .fluentPut(
                            "field_report_type",
                            eventsCursor.getStringOrNull("field_report_type")
                        )

                    // Only these six columns go through the helper, which turns the literal "null"
                    // string into SQL NULL.
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "assignees_added"
                    )
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "assignees_removed"
                    )
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "followers_added"
                    )
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "followers_removed"
                    )
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "issue_uids"
                    )
                    values.addStringIfNotNullOrNotNullString(
                        eventsCursor,
                        "sheet_uid"
                    )

                    // Conflict algorithm 0 is the platform's CONFLICT_NONE, so the insert adds no
                    // conflict clause.
                    database.insert("events", 0, values)
                }
            }

        // The old table is dropped only after every row has been read from it; dropping it earlier
        // would lose the data.
        database.execSQL("DROP TABLE events_old")

        // Event Journal table changes
        database.execSQL("ALTER TABLE event_journal RENAME TO event_journal_old")

        // _id keeps its AUTOINCREMENT primary key, and the copy writes the old _id values
        // explicitly, so existing journal row ids are preserved; seq must be non-null for every
        // row.
        database.execSQL(
            """
                CREATE TABLE `event_journal` (
                    `action` TEXT NOT NULL, 
                    `rfi_uid` TEXT NOT NULL, 
                    `updated_by` TEXT NOT NULL,
                    `updated_on` TEXT NOT NULL,
                    `project_uid` TEXT NOT NULL,
                    `type` TEXT NOT NULL,
                    `seq` INTEGER NOT NULL,
                    `document` TEXT,
                    `new_value` TEXT,
                    `old_value` TEXT,
                    `property` TEXT,
                    `_id` INTEGER UNIQUE PRIMARY KEY AUTOINCREMENT
                )
            """
        )

        // The journal copy uses the same read-and-insert loop as events, but it does no
        // "null"-string filtering.
        database.query("SELECT * from event_journal_old").use { eventJournalOldCursor ->
            while (eventJournalOldCursor.moveToNext()) {
                // The helper fills all twelve columns of the new journal table and converts
                // updated_on the same way as created_at.
                val values = eventJournalOldCursor.newEventsJournalContentValues()
                database.insert("event_journal", 0, values)
            }
        }

        database.execSQL("DROP TABLE event_journal_old")

        // Recreate the view to use the updated tables
        database.execSQL("DROP VIEW IF EXISTS view_merged_events")
        // Each half of the UNION pads the columns it lacks with NULL, so both halves have the same
        // columns in the same order. Journal rows expose property as type, updated_by as
        // created_by and updated_on as created_at. UNION, unlike UNION ALL, also drops duplicate
        // rows.
        database.execSQL(
            """
            CREATE VIEW view_merged_events AS
                SELECT events.uid AS uid,
                events.type AS type,
                events.project_uid AS project_uid,
                events.sheet_uid AS sheet_uid,
                events.created_by AS created_by,
                events.created_at AS created_at,
                events.assignees_added AS assignees_added,
                events.assignees_removed AS assignees_removed,
                events.followers_added AS followers_added,
                events.followers_removed AS followers_removed,
                events.issue_uid AS issue_uid,
                events.status AS status,
                events.ann_uid AS ann_uid,
                events.attachment_uid AS attachment_uid,
                events.collab_email AS collab_email,
                events.issue_uids as issue_uids,
                events.issue_list_uid as issue_list_uid,
                events.field_report_type as field_report_type,
                NULL AS action,
                NULL AS rfi_uid,
                NULL AS new_value,
                NULL AS old_value
                FROM events

                UNION

                SELECT NULL AS uid,
                event_journal.property AS type,
                event_journal.project_uid AS project_uid,
                NULL AS sheet_uid,
                event_journal.updated_by AS created_by,
                event_journal.updated_on AS created_at,
                NULL AS assignees_added,
                NULL AS assignees_removed,
                NULL AS followers_added,
                NULL AS followers_removed,
                NULL AS issue_uid,
                NULL AS status,
                NULL AS ann_uid,
                NULL AS attachment_uid,
                NULL AS collab_email,
                NULL as issue_uids,
                NULL as issue_list_uid,
                NULL AS field_report_type,
                event_journal.action AS action,
                event_journal.rfi_uid AS rfi_uid,
                event_journal.new_value AS new_value,
                event_journal.old_value AS old_value
                FROM event_journal
            """
        )
    }

    /**
     * Writes the column's string value, or SQL NULL when the value is null or the text "null". For
     * example, "null" becomes NULL and "abc" stays "abc".
     */
    private fun ContentValues.addStringIfNotNullOrNotNullString(
        cursor: Cursor,
        columnName: String
    ) {
        val value = cursor.getStringOrNull(columnName)
        if (value != null && value != "null") {
            this.fluentPut(columnName, value)
        } else {
            // Typing the null as String? lets the call pick a string-typed fluentPut, because a
            // bare null literal carries no type.
            this.fluentPut(columnName, null as String?)
        }
    }

    /**
     * Reads seq and _id as nullable longs and the other text columns as nullable strings;
     * updated_on is required to convert from a long.
     */
    private fun Cursor.newEventsJournalContentValues(): ContentValues {
        return ContentValues().fluentPut("action", getStringOrNull("action"))
            .fluentPut("rfi_uid", getStringOrNull("rfi_uid"))
            .fluentPut("updated_by", getStringOrNull("updated_by"))
            .fluentPut("project_uid", getStringOrNull("project_uid"))
            .fluentPut("type", getStringOrNull("type"))
            .fluentPut("document", getStringOrNull("document"))
            .fluentPut("new_value", getStringOrNull("new_value"))
            .fluentPut("old_value", getStringOrNull("old_value"))
            .fluentPut("property", getStringOrNull("property"))
            .fluentPut("seq", getLongOrNull("seq"))
            .fluentPut("_id", getLongOrNull("_id"))
            .fluentPut("updated_on", getInstantFromLong("updated_on").toString())
    }
}
