/*
 * Room migration from 60 to 61 that adds stamp_based and category_acronym to issues and fills both
 * for existing rows. It then drops and recreates three views. The views are rebuilt after the
 * column changes because view_annotation_issue and view_issue_log select issues.category_acronym,
 * which exists only once the ALTER has run.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration60To61() : Migration(60, 61) {
    override fun migrate(database: SupportSQLiteDatabase) {

        //---------------------------------//
        // ISSUES TABLE
        //---------------------------------//

        // issue table add columns stamp_based, category_acronym
        database.execSQL("ALTER TABLE issues ADD COLUMN stamp_based INTEGER DEFAULT 1")
        // This sets 1 on any issue where stamp_based is still NULL, so no row is left without a
        // value.
        database.execSQL("UPDATE issues SET stamp_based = 1 WHERE stamp_based IS NULL")

        // No default is given, so issues without an annotation keep NULL after the UPDATE below.
        database.execSQL("ALTER TABLE issues ADD COLUMN category_acronym TEXT")
        // This copies annotations.string from a linked annotation into category_acronym. The
        // EXISTS clause limits the update to issues that have at least one annotation. If several
        // annotations share an issue_uid, the scalar subquery takes whichever row SQLite returns
        // first.
        database.execSQL("UPDATE issues SET category_acronym = (" +
                "SELECT annotations.string " +
                "FROM annotations " +
                "WHERE annotations.issue_uid = issues.uid" +
                ") " +
                "WHERE EXISTS (" +
                "SELECT * " +
                "FROM annotations " +
                "WHERE annotations.issue_uid = issues.uid" +
                ")"
        )


        //---------------------------------//
        // VIEWS
        //---------------------------------//

        // View annotation_issue
        database.execSQL("DROP VIEW IF EXISTS view_annotation_issue")
        // The LEFT JOIN keeps every annotation, including ones with no issue_uid or no matching
        // issue. For those, category_acronym, status and issue_list_uid read NULL.
        database.execSQL("CREATE VIEW view_annotation_issue AS " +
                "SELECT " +
                "annotations.uid AS uid, " +
                "annotations.sheet_uid AS sheet_uid, " +
                "annotations.project_uid AS project_uid, " +
                "annotations.visibility AS visibility, " +
                "annotations.color AS color, " +
                "annotations.json AS json, " +
                "annotations.created_by created_by, " +
                "annotations.type AS type, " +
                "annotations.issue_uid AS issue_uid, " +
                "issues.category_acronym AS category_acronym, " +
                "issues.status AS status, " +
                "issues.issue_list_uid AS issue_list_uid " +
                "FROM annotations " +
                "LEFT JOIN issues " +
                "ON annotations.issue_uid = issues.uid"
        )

        // View issue_log
        database.execSQL("DROP VIEW IF EXISTS view_issue_log")
        // This produces one row per issue and matching issue_log_annotations row. An issue with no
        // list or no annotation still appears with those columns NULL, and an issue with three
        // annotations appears three times.
        database.execSQL("CREATE VIEW view_issue_log AS " +
                "SELECT issues._id AS _id, issues.uid AS issue_uid, issues.project_uid AS project_uid, " +
                "issues.num AS num, issues.title AS title, issues.status AS status, " +
                "issues.room AS room, issues.created_at AS created_at, issues.due_date AS due_date, " +
                "issues.category_acronym AS category_acronym, issue_log_annotations.uid AS ann_uid, issue_log_annotations.color AS color, " +
                "issue_log_annotations.visibility AS visibility, issue_log_annotations.sheet_title AS sheet_title, " +
                "issue_log_annotations.sheet_uid AS sheet_uid, issue_lists.uid AS issue_list_uid, issue_lists.name AS issue_list_name " +
                "FROM issues " +
                "LEFT JOIN issue_lists ON issues.issue_list_uid = issue_lists.uid " +
                "LEFT JOIN issue_log_annotations ON issues.uid = issue_log_annotations.issue_uid ")

        // View filter_sheets
        database.execSQL("DROP VIEW IF EXISTS view_filter_sheets")
        // The inner joins drop any sheet without a matching history set and version. The LEFT JOIN
        // to sheet_last_viewed keeps sheets never viewed, with last_viewed as NULL. Every join
        // also compares project_uid, so uids are only paired within one project.
        database.execSQL("CREATE VIEW view_filter_sheets AS SELECT\n" +
                "\tsheets.uid                       uid,\n" +
                "\tsheets.project_uid               project_uid,\n" +
                "\tsheets.title                     title,\n" +
                "\tsheets.description               description,\n" +
                "\tsheets.version                   version,\n" +
                "\tsheets.history_set_uid           history_set_uid,\n" +
                "\tsheets.version_set_uid           version_set_uid,\n" +
                "\tsheet_last_viewed.last_viewed    last_viewed,\n" +
                "\tsheet_history_sets.nat_sort_name history_sort_name,\n" +
                "\tsheet_versions.publish_order     version_publish_order,\n" +
                "\tsheets.count_master_anns         count_master_anns,\n" +
                "\tsheets.count_personal_anns       count_personal_anns,\n" +
                "\tsheets.count_punches             count_punches,\n" +
                "\tsheets.count_versions            count_versions,\n" +
                "\tsheets.has_documents             has_documents,\n" +
                "\tsheet_history_sets.favorite      favorite,\n" +
                "\tsheet_history_sets.aia_key       aia_key,\n" +
                "\tsheets.pug_url                   pug_url\n" +
                "FROM sheets\n" +
                "\t JOIN sheet_history_sets\n" +
                "\t   ON ( sheets.project_uid = sheet_history_sets.project_uid\n" +
                "\t\t\tAND sheets.history_set_uid = sheet_history_sets.uid )\n" +
                "\t JOIN sheet_versions\n" +
                "\t   ON ( sheets.project_uid = sheet_versions.project_uid\n" +
                "\t\t\tAND sheets.version_set_uid = sheet_versions.uid )\n" +
                "\t LEFT JOIN sheet_last_viewed\n" +
                "\t\t\tON ( sheets.project_uid = sheet_last_viewed.project_uid\n" +
                "\t\t\t\t AND sheets.uid = sheet_last_viewed.sheet_uid )"
        )
    }
}
