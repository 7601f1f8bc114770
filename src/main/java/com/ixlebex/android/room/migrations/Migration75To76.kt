/*
 * Replaces the four rfi_v2 tables with empty ones: all four are dropped first and then created
 * again, so any rows they held are discarded rather than carried over.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration75To76() : Migration(75, 76) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // DROP TABLE without IF EXISTS requires each table to be present at version 75; a missing
        // one makes execSQL throw and the migration fails.
        database.execSQL("DROP TABLE rfi_v2_statuses")
        database.execSQL("DROP TABLE rfi_v2_references")
        database.execSQL("DROP TABLE rfi_v2")
        database.execSQL("DROP TABLE rfi_v2_answers")

        database.execSQL("""
			CREATE TABLE rfi_v2_statuses (
				uid TEXT NOT NULL PRIMARY KEY,
				project_uid TEXT NOT NULL,
				label TEXT NOT NULL,
				bucket TEXT NOT NULL
			)""")

        // Only this table uses an INTEGER PRIMARY KEY AUTOINCREMENT id, so SQLite assigns ids
        // itself and never reuses one from a deleted row.
        database.execSQL("""
			CREATE TABLE rfi_v2_references (
				id INTEGER PRIMARY KEY AUTOINCREMENT,
				project_uid TEXT NOT NULL,
				reference_type TEXT NOT NULL,
				reference_uid TEXT NOT NULL,
				created_by TEXT NOT NULL,
				created_at TEXT NOT NULL
			)""")

        // Only uid, project_uid, revision, status_uid and the created, updated and user_created
        // columns are NOT NULL; the rest, such as number, title and the due dates, may be null.
        database.execSQL("""
			CREATE TABLE rfi_v2 (
				uid TEXT NOT NULL PRIMARY KEY,
				project_uid TEXT NOT NULL,
				number INTEGER,
				revision INTEGER NOT NULL,
				sub_number TEXT,
				title TEXT,
				question TEXT,
				directions TEXT,
				manager_approval_due_date TEXT,
				answer_due_date TEXT,
				publication_due_date TEXT,
				status_uid TEXT NOT NULL,
				created_at TEXT NOT NULL,
				created_by TEXT NOT NULL,
				updated_at TEXT NOT NULL,
				updated_by TEXT NOT NULL,
				user_created_at TEXT NOT NULL,
				voided_at TEXT,
				voided_by TEXT,
				drafted_by TEXT,
				submitted_at TEXT,
				answered_at TEXT,
				distributed_at TEXT,
				closed_at TEXT,
				sent_for_review_at TEXT,
				returned_at TEXT
			)""")

        database.execSQL("""
			CREATE TABLE rfi_v2_answers (
				uid TEXT NOT NULL PRIMARY KEY,
				project_uid TEXT NOT NULL,
				rfi_uid TEXT NOT NULL,
				text TEXT NOT NULL,
				created_at TEXT NOT NULL,
				created_by TEXT NOT NULL,
				updated_at TEXT NOT NULL,
				updated_by TEXT NOT NULL,
				user_created_at TEXT NOT NULL
			)""")
    }
}
