/*
 * Rebuilds view_annotation_issue, which pairs each annotation with fields from the issue its
 * issue_uid points to. The LEFT JOIN keeps annotations with no matching issue, whose
 * category_acronym, status, issue_list_uid and issue_created_by then read NULL. The issue's
 * creator is renamed issue_created_by so it does not collide with the annotation's own created_by.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration111To112AnnotationIssueView : Migration(111, 112) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS keeps the drop from failing on a database where the view was never created.
        database.execSQL("DROP VIEW IF EXISTS view_annotation_issue")
        database.execSQL(
            """
                CREATE VIEW view_annotation_issue
                AS SELECT
                    annotations.uid AS uid,
                    annotations.sheet_uid AS sheet_uid,
                    annotations.project_uid AS project_uid,
                    annotations.visibility AS visibility,
                    annotations.color AS color,
                    annotations.json AS json,
                    annotations.created_by AS created_by,
                    annotations.type AS type,
                    annotations.issue_uid AS issue_uid,
                    issues.category_acronym AS category_acronym,
                    issues.status AS status,
                    issues.issue_list_uid AS issue_list_uid,
                    issues.created_by as issue_created_by
                FROM annotations
                LEFT JOIN issues ON annotations.issue_uid = issues.uid
            """
        )
    }
}
