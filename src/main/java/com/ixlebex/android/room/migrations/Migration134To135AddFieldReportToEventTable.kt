/*
 * Adds a field_report_type column to events and recreates view_merged_events so that the view
 * exposes it. The view merges events rows and event_journal rows into one shared set of columns.
 * Each side fills the other side's columns with NULL.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration134To135AddFieldReportToEventTable : Migration(134, 135) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            // Existing event rows get NULL in the new column.
            execSQL("ALTER TABLE events ADD COLUMN field_report_type TEXT")
            // Ensure latest view_merged_events is applied.
            execSQL("DROP VIEW IF EXISTS view_merged_events")
            // The two SELECTs are combined by position, so both must list the same 28 columns in
            // the same order, and the view takes its column names from the first. A new column
            // needs an entry in both branches at the same place, as field_report_type has here. In
            // the event_journal branch, property maps to type, updated_by to created_by and
            // updated_on to created_at. UNION, unlike UNION ALL, also drops rows that are
            // identical across all 28 columns.
            execSQL("""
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
                events.field_report_type as field_report_type,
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
                NULL AS field_report_type,
                event_journal.action AS action,
                event_journal.rfi_uid AS rfi_uid,
                event_journal.seq AS seq,
                event_journal.document AS document,
                event_journal.new_value AS new_value,
                event_journal.old_value AS old_value,
                event_journal.num AS num
                FROM event_journal
            """)
        }
    }
}
