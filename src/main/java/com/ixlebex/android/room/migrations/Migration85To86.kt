/*
 * Rebuilds the events table with a fixed column list by moving the old table aside, creating the
 * new one under the original name, copying every row across with one INSERT ... SELECT, and
 * dropping the old copy. The steps must run in that order: the new table can only take the name
 * events once the old one no longer holds it, and the old rows can only be dropped once they are
 * copied. The view view_merged_events is then recreated so that it reads from the rebuilt table
 * alongside event_journal.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * renaming existing table 'events' to 'events_old'
 * creating table 'events'
 * copying data from 'events_old' to 'events'
 * deleting table 'events_old'
 * updating view_merged_events
 */
class Migration85To86 : Migration(85, 86) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Renaming keeps the old rows readable as events_old while freeing the name events for the
        // new definition.
        database.execSQL(
            "ALTER TABLE events RENAME TO events_old"
        )

        // project_ver gets DEFAULT 0, which only applies to later inserts that omit the column;
        // the rows copied below bring their own project_ver, so an old NULL stays NULL.
        database.execSQL(
            """CREATE TABLE events (
            uid TEXT PRIMARY KEY NOT NULL,
            type TEXT NOT NULL,
            project_uid TEXT,
            sheet_uid TEXT,
            project_ver INTEGER DEFAULT 0,
            created_by TEXT,
            created_at INTEGER,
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
            issue_list_uid TEXT)"""
        )
        // With no column list, values are matched to the new table by position, so this SELECT
        // must list the columns in the same order as the CREATE TABLE above; swapping two entries
        // would silently put data in the wrong columns.
        database.execSQL(
            """INSERT INTO events
            SELECT
                uid,
                type,
                project_uid,
                sheet_uid,
                project_ver,
                created_by,
                created_at,
                assignees_added,
                assignees_removed,
                followers_added,
                followers_removed,
                issue_uid, status,
                ann_uid,
                attachment_uid,
                collab_email,
                sheet_name,
                group_uid,
                issue_uids,
                issue_list_uid
            FROM events_old"""
        )

        // Dropped only after the copy has run, since dropping it earlier would lose every event
        // row.
        database.execSQL(
            "DROP TABLE events_old"
        )

        // Events table schema has changed.  Need to update the views that rely on it.
        database.execSQL(
            "DROP VIEW IF EXISTS view_merged_events"
        )

        // UNION needs both SELECTs to yield the same number of columns in the same order, here 27
        // each: 20 event columns plus 7 NULLs for the journal-only fields, then NULLs for the
        // event-only fields plus 7 journal columns. Journal rows therefore always have a NULL uid,
        // and UNION drops any rows that are fully identical.
        database.execSQL(
            """
            CREATE VIEW view_merged_events AS
                SELECT events.uid AS uid,
                events.type AS type,
                events.project_uid AS project_uid,
                events.sheet_uid AS sheet_uid,
                events.project_ver AS project_ver,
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
                events.sheet_name AS sheet_name,
                events.group_uid AS group_uid,
                events.issue_uids as issue_uids,
                events.issue_list_uid as issue_list_uid,
                NULL AS action,
                NULL AS rfi_uid,
                NULL AS seq,
                NULL AS document,
                NULL AS new_value,
                NULL AS old_value,
                NULL AS num
                FROM events

                UNION

                SELECT NULL AS uid,
                event_journal.property AS type,
                event_journal.project_uid AS project_uid,
                NULL AS sheet_uid,
                NULL AS project_ver,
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
                NULL AS sheet_name,
                NULL AS group_uid,
                NULL as issue_uids,
                NULL as issue_list_uid,
                event_journal.action AS action,
                event_journal.rfi_uid AS rfi_uid,
                event_journal.seq AS seq,
                event_journal.document AS document,
                event_journal.new_value AS new_value,
                event_journal.old_value AS old_value,
                event_journal.num AS num
                FROM event_journal
            """
        )
    }
}
