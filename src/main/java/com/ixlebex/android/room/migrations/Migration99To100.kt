/*
 * Moves the Room database from version 99 to 100 without changing any table. It reads the uid of
 * every project row and, for each project, caps a stored sync sequence and resets two sync tokens
 * held in user preferences. The cursor is walked once, and the three preference updates for each
 * project run in order inside the loop.
 */
package com.ixlebex.android.room.migrations

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences

class Migration99To100(private val context: Context) : Migration(99, 100) {

    private val userPrefs =
        IxleBexApp.getApp(context).preferences
            .userPreferences

    override fun migrate(database: SupportSQLiteDatabase) {
        // The cursor is closed by use even if a preference write throws; with no projects,
        // moveToFirst is false and nothing changes.
        database.query("SELECT uid FROM projects").use {
            if (it.moveToFirst()) {
                do {
                    with(it.getString(it.getColumnIndex("uid"))!!) {
                        // Cap the local project user version at 1 so the project is re-synced
                        SyncSequencePreferences(
                            this,
                            IxleBexApp.getApp(context).preferences.userPreferences,
                            Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
                        ).apply {
                            // The value is only ever lowered here: for example, 7 becomes 1, while
                            // 1 or 0 stays as it is.
                            if (currentSyncSequence > 1) {
                                updateSyncSequence(1)
                            }
                        }

                        SyncTokenPreferences(
                            this,
                            Preferences.getInstance(context).userPreferences,
                            Preferences.TOKEN.ANNOTATIONS_SYNC_TOKEN
                        ).reset()

                        SyncTokenPreferences(
                            this,
                            userPrefs,
                            Preferences.TOKEN.TASKS_SYNC_TOKEN
                        ).reset()
                    }
                } while (it.moveToNext())
            }
        }
    }
}
