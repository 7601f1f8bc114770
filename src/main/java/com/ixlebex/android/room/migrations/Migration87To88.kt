/*
 * Resets the four RFIV2 tables by dropping each one and creating it again with a new definition,
 * so any rows they held at version 87 are discarded rather than copied. All drops come before the
 * creates, and no DROP uses IF EXISTS, so all four tables must already exist or execSQL throws at
 * the first one missing and the migration stops there.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * RFIV2: add tables
 */
class Migration87To88 : Migration(87, 88) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Drop all RFIV2 tables and create them again.
        database.execSQL("DROP TABLE rfi_v2")
        database.execSQL("DROP TABLE rfi_v2_answers")
        database.execSQL("DROP TABLE rfi_v2_history_events")
        database.execSQL("DROP TABLE rfi_v2_statuses")

        // Timestamp and due-date columns are TEXT, not INTEGER; the NOT NULL ones, such as
        // revision, status_uid, the created and updated fields and user_created_at, must be given
        // on every insert.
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
                    submitted_at TEXT,
                    submitter TEXT,
                    answered_at TEXT,
                    distributed_at TEXT,
                    distributed_by TEXT,
                    closed_at TEXT,
                    sent_for_review_at TEXT,
                    returned_at TEXT
                )
            """)

        // rfi_uid has no FOREIGN KEY clause, so SQLite does not check it against rfi_v2; the same
        // holds for status_uid in rfi_v2 and for rfi_uid in the history events table.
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
                )
            """)

        // event_type and event_data are both NOT NULL TEXT, so every history row must carry both.
        database.execSQL("""
                CREATE TABLE rfi_v2_history_events (
                    uid TEXT NOT NULL PRIMARY KEY,
                    rfi_uid TEXT NOT NULL,
                    project_uid TEXT NOT NULL,
                    created_by TEXT NOT NULL,
                    created_at TEXT NOT NULL,
                    event_type TEXT NOT NULL,
                    event_data TEXT NOT NULL
                )
            """)

        // Every column of this table is NOT NULL, including label and bucket.
        database.execSQL("""
                CREATE TABLE rfi_v2_statuses (
                    uid TEXT NOT NULL PRIMARY KEY,
                    project_uid TEXT NOT NULL,
                    label TEXT NOT NULL,
                    bucket TEXT NOT NULL
                )
            """)
    }
}
