/*
 * Moves the schema from 100 to 101 by dropping rfi_v2 and recreating it empty with the columns
 * below. It then scans all projects. For each project whose features text mentions rfi_v2, it
 * lowers that project's local sync sequence to at most 1 and resets its RFI v2 sync token. The
 * table rebuild and the preference resets always run together, in this order.
 */
package com.ixlebex.android.room.migrations

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences

class Migration100To101(private val context: Context) : Migration(100, 101) {
    /**
     * Read once when the migration is constructed, so the app object must already be reachable
     * through the context. The loop below looks up the same preferences again for the sequence
     * object.
     */
    private val userPrefs = IxleBexApp.getApp(context).preferences.userPreferences

    override fun migrate(database: SupportSQLiteDatabase) {
        // Without IF EXISTS this fails if rfi_v2 is missing at version 100. Every existing row is
        // discarded.
        database.execSQL("DROP TABLE rfi_v2")
        database.execSQL(
            """
                CREATE TABLE rfi_v2 (
                    answer_due_date TEXT,
                    answered_at TEXT,
                    answered_directly_at TEXT,
                    answered_directly_by TEXT,
                    created_at TEXT NOT NULL,
                    created_by TEXT NOT NULL,
                    deleted_at TEXT,
                    directions TEXT,
                    distributed_at TEXT,
                    distributed_by TEXT,
                    number INTEGER,
                    project_uid TEXT NOT NULL,
                    question TEXT,
                    revision INTEGER NOT NULL,
                    sent_for_review_at TEXT,
                    sent_for_review_by TEXT,
                    status_uid TEXT NOT NULL,
                    sub_number TEXT,
                    submitted_at TEXT,
                    submitter TEXT,
                    title TEXT,
                    uid TEXT NOT NULL PRIMARY KEY,
                    updated_at TEXT NOT NULL,
                    updated_by TEXT NOT NULL,
                    user_created_at TEXT NOT NULL,
                    voided_at TEXT,
                    voided_by TEXT
                )
            """
        )

        // The query needs uid and features columns in projects. getColumnIndex returns -1 for a
        // missing column.
        database.query("SELECT uid, features FROM projects").use { cursor ->
            while (cursor.moveToNext()) {
                // A NULL features value makes the !! throw, which aborts the migration.
                val features = cursor.getString(cursor.getColumnIndex("features"))!!
                // This is a plain substring test. Text such as ["issues","rfi_v2"] matches, but an
                // unquoted rfi_v2 does not.
                if (features.contains("\"rfi_v2\"")) {
                    val projectUid = cursor.getString(cursor.getColumnIndex("uid"))!!

                    val sequencePrefs = SyncSequencePreferences(
                        projectUid,
                        IxleBexApp.getApp(context).preferences.userPreferences,
                        Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
                    )
                    // The sequence is only ever lowered. A stored 5 becomes 1, while 0 or 1 stays
                    // as it is.
                    if (sequencePrefs.currentSyncSequence > 1) {
                        sequencePrefs.updateSyncSequence(1)
                    }

                    // Runs for every matching project, whatever the sequence check above decided.
                    SyncTokenPreferences(projectUid, userPrefs, Preferences.TOKEN.RFI_V2_SYNC_TOKEN).reset()
                }
            }
        }
    }
}
