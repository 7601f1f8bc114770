package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Add rootCauseUid to Issue Log filter
 */
class Migration145To146RootCauseIssueLogFilter : Migration(145, 146) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The drop is required because the CREATE VIEW below has no IF NOT EXISTS.
        database.execSQL("DROP VIEW IF EXISTS view_issue_log")
        // Adds root_cause_uid and keeps closed_at and ann_created_by, which IssueLogView reads.
        // The LEFT JOINs keep issues with no list or annotation, with those columns NULL. An issue
        // with two annotations appears as two rows.
        database.execSQL("""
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
                issues.archived as archived,
                issues.root_cause_uid as root_cause_uid,
                issue_log_annotations.uid AS ann_uid,
                issue_log_annotations.color AS color,
                issue_log_annotations.visibility AS visibility,
                issue_log_annotations.sheet_title AS sheet_title,
                issue_log_annotations.sheet_uid AS sheet_uid,
                issue_log_annotations.ann_created_by as ann_created_by,
                issue_lists.uid AS issue_list_uid,
                issue_lists.name AS issue_list_name
            FROM issues LEFT JOIN issue_lists ON issues.issue_list_uid = issue_lists.uid
            LEFT JOIN issue_log_annotations ON issues.uid = issue_log_annotations.issue_uid
            """)
    }
}
