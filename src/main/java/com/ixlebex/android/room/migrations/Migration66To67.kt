/*
 * Creates four empty tables for the second version of RFIs: statuses, references, the RFIs
 * themselves and their answers. No data is copied. The tables link only through plain uid columns
 * with no foreign key constraints, and every date and time is stored as TEXT.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration66To67 : Migration(66, 67) {

	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("""
			CREATE TABLE rfi_v2_statuses (
				uid TEXT NOT NULL PRIMARY KEY,
				label TEXT NOT NULL,
				bucket TEXT NOT NULL
			)""")

		// id is an alias of SQLite's rowid, so an insert without an id gets the next value.
		database.execSQL("""
			CREATE TABLE rfi_v2_references (
				id INTEGER PRIMARY KEY AUTOINCREMENT,
				reference_type TEXT NOT NULL,
				reference_uid TEXT NOT NULL,
				created_by TEXT NOT NULL,
				created_at TEXT NOT NULL
			)""")

		// status_uid points at rfi_v2_statuses.uid by value only; number may be NULL but revision
		// may not.
		database.execSQL("""
			CREATE TABLE rfi_v2 (
				uid TEXT NOT NULL PRIMARY KEY,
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

		// rfi_uid refers to rfi_v2.uid and is not unique, so one RFI may have several answers.
		database.execSQL("""
			CREATE TABLE rfi_v2_answers (
				uid TEXT NOT NULL PRIMARY KEY,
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
