/*
 * Replaces the events table with a new column layout and copies none of the old rows. It then
 * resets each project's event sync sequence and rebuilds view_merged_events. The old table is
 * renamed, a new one is created, and the old one is dropped with nothing copied between them.
 * Project uids for the reset come from the projects table, and the sequences are stored in the
 * app's default shared preferences. event_journal is left as it is and fills the view's columns
 * under their new names.
 */
package com.ixlebex.android.room.migrations

import android.preference.PreferenceManager
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.preferences.Preferences

class Migration174To175MigrateEventsToProjectEventService(private val app: IxleBexApp) :
    Migration(174, 175) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Events table changes
        database.execSQL("ALTER TABLE events RENAME TO events_old")

        // Assignees and followers are split into separate user and group columns, sheet_uid
        // becomes sheet_uids, and field report type becomes a uid and a name. Only project_uid,
        // uid, type and created_at are NOT NULL.
        database.execSQL(
            """
            CREATE TABLE `events` (
                `project_uid` TEXT NOT NULL, 
                `uid` TEXT NOT NULL, 
                `type` TEXT NOT NULL, 
                `sheet_uids` TEXT, 
                `created_by_id` TEXT, 
                `created_at` TEXT NOT NULL, 
                `assignee_users_added` TEXT, 
                `assignee_groups_added` TEXT, 
                `assignee_users_removed` TEXT, 
                `assignee_groups_removed` TEXT, 
                `follower_users_added` TEXT, 
                `follower_groups_added` TEXT, 
                `follower_users_removed` TEXT, 
                `follower_groups_removed` TEXT, 
                `issue_uid` TEXT, 
                `status` TEXT, 
                `ann_uid` TEXT, 
                `attachment_uid` TEXT, 
                `collab_id` TEXT, 
                `issue_uids` TEXT, 
                `issue_list_uid` TEXT, 
                `field_report_type_uid` TEXT, 
                `field_report_type_name` TEXT, 
                PRIMARY KEY(`uid`)
            )
            """
        )

        // The sync sequences for events are being reset because the data in the events table is being dropped
        database.query("SELECT uid FROM projects").use { cursor ->
            while (cursor.moveToNext()) {
                // The uid column is looked up by name with getColumnIndex on each row, and its
                // string value is passed to the per-project sequence helper.
                val projectUid = cursor.getString(cursor.getColumnIndex("uid"))
                // Builds a sequence helper for this project over the event sync sequence token,
                // then resets it; other projects' sequences and other tokens are not touched.
                SyncSequencePreferences(
                    projectUid = projectUid,
                    prefs = PreferenceManager.getDefaultSharedPreferences(app),
                    token = Preferences.SEQUENCE.EVENT_SYNC_SEQUENCE
                ).reset()
            }
        }

        // events_old is dropped without its rows being read, which discards all stored events.
        // Renaming it earlier is what freed the events name for the new table.
        database.execSQL("DROP TABLE events_old")

        // Recreate the view to use the updated table
        database.execSQL("DROP VIEW IF EXISTS view_merged_events")
        // The view uses the same UNION layout as before, with NULL padding, but with the new
        // column names. Journal rows expose updated_by as created_by_id, updated_on as created_at
        // and property as type.
        database.execSQL(
            """
            CREATE VIEW view_merged_events AS 
                SELECT 
                events.uid AS uid, 
                events.type AS type, 
                events.project_uid AS project_uid, 
                events.sheet_uids AS sheet_uids, 
                events.created_by_id AS created_by_id, 
                events.created_at AS created_at, 
                events.assignee_users_added AS assignee_users_added, 
                events.assignee_groups_added AS assignee_groups_added, 
                events.assignee_users_removed AS assignee_users_removed, 
                events.assignee_groups_removed AS assignee_groups_removed, 
                events.follower_users_added AS follower_users_added, 
                events.follower_groups_added AS follower_groups_added, 
                events.follower_users_removed AS follower_users_removed, 
                events.follower_groups_removed AS follower_groups_removed, 
                events.issue_uid AS issue_uid, 
                events.status AS status, 
                events.ann_uid AS ann_uid, 
                events.attachment_uid AS attachment_uid, 
                events.collab_id AS collab_id, 
                events.issue_uids AS issue_uids, 
                events.issue_list_uid AS issue_list_uid, 
                events.field_report_type_uid AS field_report_type_uid, 
                events.field_report_type_name AS field_report_type_name, 
                NULL AS action, 
                NULL AS rfi_uid, 
                NULL AS new_value, 
                NULL AS old_value
                FROM events 
                
                UNION 
                
                SELECT 
                NULL AS uid, 
                event_journal.property AS type, 
                event_journal.project_uid AS project_uid, 
                NULL AS sheet_uids, 
                event_journal.updated_by AS created_by_id, 
                event_journal.updated_on AS created_at, 
                NULL AS assignee_users_added, 
                NULL AS assignee_groups_added, 
                NULL AS assignee_users_removed, 
                NULL AS assignee_groups_removed, 
                NULL AS follower_users_added, 
                NULL AS follower_groups_added, 
                NULL AS follower_users_removed, 
                NULL AS follower_groups_removed, 
                NULL AS issue_uid, 
                NULL AS status, 
                NULL AS ann_uid, 
                NULL AS attachment_uid, 
                NULL AS collab_id, 
                NULL AS issue_uids, 
                NULL AS issue_list_uid, 
                NULL AS field_report_type_uid, 
                NULL AS field_report_type_name, 
                event_journal.action AS action, 
                event_journal.rfi_uid AS rfi_uid, 
                event_journal.new_value AS new_value, 
                event_journal.old_value AS old_value 
                FROM event_journal
            """
        )
    }
}
