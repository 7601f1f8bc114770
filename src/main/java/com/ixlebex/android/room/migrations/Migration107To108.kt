/*
 * Adds an archived flag to issues and rebuilds view_issue_log to expose it. The column is added
 * first because the new view selects issues.archived and cannot be created before that column
 * exists.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration107To108 : Migration(107, 108) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a default when adding a NOT NULL column to a table with rows, so every
        // existing issue starts with archived = 0.
        database.execSQL("ALTER TABLE issues ADD COLUMN archived INTEGER NOT NULL DEFAULT 0")

        database.execSQL("DROP VIEW IF EXISTS view_issue_log")
        // Keeps the earlier LEFT joins to issue lists and annotations and adds archived as
        // archived. An issue is therefore still listed once per annotation, or once with NULL
        // annotation columns if it has none.
        database.execSQL(
            """
            CREATE VIEW view_issue_log AS SELECT
                issues.uid AS issue_uid,
                issues.project_uid AS project_uid,
                issues.num AS num,
                issues.title AS title,
                issues.status AS status,
                issues.category_acronym AS category_acronym,
                issues.room AS room,
                issues.created_by as created_by,
                issues.created_at AS created_at,
                issues.due_date AS due_date,
                issues.start_date as start_date,
                issues.stamp_based AS stamp_based,
                issues.issue_type as issue_type,
                issues.archived as archived,
                issue_log_annotations.uid AS ann_uid,
                issue_log_annotations.color AS color,
                issue_log_annotations.visibility AS visibility,
                issue_log_annotations.sheet_title AS sheet_title,
                issue_log_annotations.sheet_uid AS sheet_uid,
                issue_lists.uid AS issue_list_uid,
                issue_lists.name AS issue_list_name
            FROM issues LEFT JOIN issue_lists ON issues.issue_list_uid = issue_lists.uid
            LEFT JOIN issue_log_annotations ON issues.uid = issue_log_annotations.issue_uid
            """
        )
    }
}
