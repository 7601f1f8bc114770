/*
 * Rebuilds the issues table in place. The old table is renamed aside and a fresh one is created
 * with TEXT date columns. Each old row is then read through a cursor and inserted with its
 * millisecond timestamps rewritten by Instant.toString, and the old table is dropped. The rename
 * must come first, so the new table can take the name issues while the old data is still readable.
 * The view_issue_log view is recreated last, once the new table exists.
 */
package com.ixlebex.android.room.migrations

import android.annotation.SuppressLint
import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.core.getDoubleOrNull
import com.ixlebex.android.core.getLongOrNull
import com.ixlebex.android.core.getStringOrNull
import com.ixlebex.android.dmodel.mapper.fluentPut
import java.time.Instant
import timber.log.Timber

/**
 * Recreates the issues table so that the created_at, user_created_at and due_date fields
 * are stored as ISO-8601 TEXT instead of epoch millisecond Long values.
 * Rows missing one of the required fields are skipped and logged.
 */
@SuppressLint("Recycle")
class Migration89To90 : Migration(89, 90) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE issues RENAME TO issues_old")

        // Column DEFAULTs here only apply when an insert omits a column; the copy loop below names
        // every column and uses fallbacks in code that match these defaults.
        database.execSQL(
            """CREATE TABLE issues (
                uid TEXT PRIMARY KEY NOT NULL,
                project_uid TEXT NOT NULL,
                num INTEGER NOT NULL DEFAULT -1,
                title TEXT,
                description TEXT,
                status TEXT NOT NULL,
                category_acronym TEXT,
                created_by TEXT NOT NULL,
                room TEXT,
                created_at TEXT NOT NULL,
                user_created_at TEXT NOT NULL,
                due_date TEXT,
                photos TEXT,
                has_cost_impact INTEGER NOT NULL DEFAULT 0,
                cost_impact REAL DEFAULT 0,
                has_schedule_impact INTEGER NOT NULL DEFAULT 0,
                schedule_impact INTEGER DEFAULT 0,
                stamp_based INTEGER NOT NULL DEFAULT 1,
                issue_type TEXT NOT NULL DEFAULT "issue",
                issue_list_uid TEXT
                )
            """
        )

        // SELECT * with lookups by column name means the old table's column order does not matter,
        // and use closes the cursor even if an insert throws.
        database.query("SELECT * from issues_old").use {
            while (it.moveToNext()) {
                val projectUid = it.getStringOrNull("project_uid")
                val uid = it.getStringOrNull("uid")
                val createdBy = it.getStringOrNull("created_by")
                // Timestamps are read as Long epoch milliseconds; a null from any of these five
                // reads marks the row as one that cannot be migrated.
                val createdAt = it.getLongOrNull("created_at")
                val userCreatedAt = it.getLongOrNull("user_created_at")

                // These five fields go to NOT NULL columns with no fallback, so a row needs all of
                // them. status is also NOT NULL, but it falls back to open instead.
                if (
                    projectUid != null &&
                    uid != null &&
                    createdBy != null &&
                    createdAt != null &&
                    userCreatedAt != null
                ) {
                    // Instant.toString gives ISO-8601 in UTC, so 1500 ms becomes
                    // 1970-01-01T00:00:01.500Z. due_date stays null when absent. The integer
                    // fields fall back to the column DEFAULT values: 0 for the impact flags and
                    // amounts, 1 for stamp_based and -1 for num.
                    val value = ContentValues()
                        .fluentPut("uid", uid)
                        .fluentPut("project_uid", projectUid)
                        .fluentPut("created_by", createdBy)
                        .fluentPut("created_at", Instant.ofEpochMilli(createdAt).toString())
                        .fluentPut("user_created_at", Instant.ofEpochMilli(userCreatedAt).toString())
                        .fluentPut("title", it.getStringOrNull("title"))
                        .fluentPut("description", it.getStringOrNull("description"))
                        .fluentPut("status", it.getStringOrNull("status") ?: "open")
                        .fluentPut("category_acronym", it.getStringOrNull("category_acronym"))
                        .fluentPut("room", it.getStringOrNull("room"))
                        .fluentPut("photos", it.getStringOrNull("photos"))
                        .fluentPut("issue_type", it.getStringOrNull("issue_type") ?: "issue")
                        .fluentPut("issue_list_uid", it.getStringOrNull("issue_list_uid"))
                        .fluentPut("due_date", it.getLongOrNull("due_date")?.let { time -> Instant.ofEpochMilli(time) }?.toString())
                        .fluentPut("has_cost_impact", it.getLongOrNull("has_cost_impact") ?: 0L)
                        .fluentPut("stamp_based", it.getLongOrNull("stamp_based") ?: 1L)
                        .fluentPut("has_schedule_impact", it.getLongOrNull("has_schedule_impact") ?: 0L)
                        .fluentPut("schedule_impact", it.getLongOrNull("schedule_impact") ?: 0L)
                        .fluentPut("num", it.getLongOrNull("num") ?: -1L)
                        .fluentPut("cost_impact", it.getDoubleOrNull("cost_impact") ?: 0.0)

                    // 0 is SQLiteDatabase.CONFLICT_NONE, so no conflict clause is added to the
                    // insert.
                    database.insert("issues", 0, value)
                } else {
                    // The row is only logged, not inserted, and it is lost once issues_old is
                    // dropped below; the loop goes on with the next row.
                    Timber.e(IllegalStateException(
                        """Skipping migration of a row (one of the non-null fields is null:
                            projectUid: $projectUid
                            uid: $uid
                            created_by: $createdBy
                            created_at: $createdAt
                            user_created_at: $userCreatedAt
                    """)
                    )
                }
            }
        }

        // Runs only after use has closed the cursor, once every row has been copied or logged.
        database.execSQL("DROP TABLE IF EXISTS issues_old")

        // Rebuilt after the table swap so that the view selects from the new issues table, with
        // its TEXT created_at and due_date.
        database.execSQL("DROP VIEW IF EXISTS view_issue_log")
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
                issues.created_at AS created_at,
                issues.due_date AS due_date,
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
