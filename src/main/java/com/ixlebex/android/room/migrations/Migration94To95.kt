/*
 * Adds nullable parent_uid and path columns to documents. It then resets the stored document sync
 * token of each project that has at least one document row, using the SharedPreferences given to
 * the constructor.
 */
package com.ixlebex.android.room.migrations

import android.content.SharedPreferences
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences

class Migration94To95(val preferences: SharedPreferences) : Migration(94, 95) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE documents ADD parent_uid TEXT")
        database.execSQL("ALTER TABLE documents ADD path TEXT")

        // GROUP BY yields one row per distinct project_uid, so getString(0) reads each project
        // once; projects with no documents are not reset.
        database.query("SELECT project_uid FROM documents GROUP BY project_uid").use { cursor -> with(cursor) {
            while (moveToNext()) {
                val syncTokenPreferences = SyncTokenPreferences(
                        projectUid = getString(0),
                        prefs = preferences,
                        token = Preferences.TOKEN.DOCUMENT_SYNC_TOKEN)
                syncTokenPreferences.reset()
            }
        } }
    }
}
