/*
 * Replaces the view_issue_log view with one that joins each issue to its issue list and to its log
 * annotations.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration67To68 : Migration(67, 68) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // A view cannot be altered in place, so it is dropped and recreated; IF EXISTS lets this
        // step run whether or not an earlier view is present.
        database.execSQL("DROP VIEW IF EXISTS view_issue_log")

        // Both joins are LEFT, so an issue with no list or no annotation still appears, with NULL
        // in those columns. An issue with two annotations yields two rows that share the same _id
        // and issue_uid.
        database.execSQL("""
            CREATE VIEW view_issue_log AS SELECT
                issues._id AS _id,
                issues.uid AS issue_uid,
                issues.project_uid AS project_uid,
                issues.num AS num,
                issues.title AS title,
                issues.status AS status,
                issues.category_acronym AS category_acronym,
                issues.room AS room,
                issues.created_at AS created_at,
                issues.due_date AS due_date,
                issues.stamp_based AS stamp_based,
                issue_log_annotations.uid AS ann_uid,
                issue_log_annotations.color AS color,
                issue_log_annotations.visibility AS visibility,
                issue_log_annotations.sheet_title AS sheet_title,
                issue_log_annotations.sheet_uid AS sheet_uid,
                issue_lists.uid AS issue_list_uid,
                issue_lists.name AS issue_list_name
            FROM issues LEFT JOIN issue_lists ON issues.issue_list_uid = issue_lists.uid
            LEFT JOIN issue_log_annotations ON issues.uid = issue_log_annotations.issue_uid
            """)

    }
}
