/*
 * Rebuilds view_annotation_issue to add the annotation's linked_to and, as rfi_uid, the uid of the
 * rfi_v2 row it links to. Both joins are LEFT JOINs, and the WHERE clause then removes only
 * annotations whose mode is 'rfi2' and whose linked_to matches no rfi_v2 uid.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration113To114AnnotationIssueView : Migration(113, 114) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP VIEW IF EXISTS view_annotation_issue")
        // For example, an 'rfi2' annotation whose linked_to is absent from rfi_v2 is hidden, while
        // one with a NULL mode fails the WHEN test, falls to ELSE 1 and is kept.
        database.execSQL(
            """
            CREATE VIEW view_annotation_issue AS SELECT
                annotations.uid AS uid,
                annotations.sheet_uid AS sheet_uid,
                annotations.project_uid AS project_uid,
                annotations.visibility AS visibility,
                annotations.color AS color,
                annotations.json AS json,
                annotations.created_by  AS created_by,
                annotations.type AS type,
                annotations.issue_uid AS issue_uid,
                annotations.linked_to AS linked_to,
                issues.category_acronym AS category_acronym,
                issues.status AS status,
                issues.issue_list_uid AS issue_list_uid,
                issues.created_by AS issue_created_by,
                rfi_v2.uid AS rfi_uid
            FROM
              annotations
              LEFT JOIN issues ON annotations.issue_uid = issues.uid
              LEFT JOIN rfi_v2 ON annotations.linked_to = rfi_v2.uid
            WHERE
              CASE
                WHEN annotations.mode = 'rfi2' THEN rfi_v2.uid IS NOT NULL
                ELSE 1
              END;
            """
        )
    }
}
