/*
 * Rebuilds view_issue_log to expose issues.closed_at as closed_at, alongside the start_date and
 * other columns of the earlier view. The view is dropped and recreated, since SQLite cannot alter
 * a view's column list.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration105To106 : Migration(105, 106) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP VIEW IF EXISTS view_issue_log")
        // issues must already have a closed_at column, because this step adds none. Both joins are
        // LEFT joins: issues without a list or annotation still appear, and an issue with several
        // annotations appears once per annotation.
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
                issues.closed_at as closed_at,
                issues.due_date AS due_date,
                issues.start_date as start_date,
                issues.stamp_based AS stamp_based,
                issues.issue_type as issue_type,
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
