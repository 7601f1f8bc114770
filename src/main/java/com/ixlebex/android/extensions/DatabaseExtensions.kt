/*
 * Walks every row of the projects table and, for each project uid, lowers that project's local
 * user version sequence to 1, resets each requested token and sequence preference, and deletes the
 * matching download_sync_state rows. The preference objects are rebuilt inside the loop, so every
 * reset is scoped to the current project's uid.
 */
package com.ixlebex.android.extensions

import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences

/**
 * Resets the given sync tokens, sync sequences and download sync states for every project.
 * We also reset the red badge for all projects when running this.
 */
fun SupportSQLiteDatabase.resetSyncTokensAndRedBadge(
        app: IxleBexApp,
        tokens: Collection<Preferences.TOKEN> = listOf(),
        sequences: Collection<Preferences.SEQUENCE> = listOf(),
        syncKeys: Collection<SyncKey> = listOf()
) {
    this.query("SELECT uid FROM projects").use { cursor ->
        while (cursor.moveToNext()) {
            // A null uid throws here, which ends the loop and leaves later projects unchanged.
            val projectUid = cursor.getString(cursor.getColumnIndex("uid"))!!

            // Reset the project red badge
            val projectSequencePreferences = SyncSequencePreferences(projectUid,
                    app.preferences.userPreferences, Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION)
            // Only a sequence above 1 is lowered, so 5 becomes 1, while 0 or 1 stay as they are.
            if (projectSequencePreferences.currentSyncSequence > 1) {
                projectSequencePreferences.updateSyncSequence(1)
            }


            // The empty default collections make these loops do nothing, so callers pass only what
            // they want reset.
            tokens.forEach { token ->
                SyncTokenPreferences(projectUid, Preferences.getInstance(app).userPreferences, token).reset()
            }
            sequences.forEach { sequence ->
                SyncSequencePreferences(projectUid, Preferences.getInstance(app).userPreferences, sequence).reset()
            }
            syncKeys.forEach {
                // Each key deletes rows for this project only, so three keys across two projects
                // issue six deletes.
                this.execSQL("""
                    DELETE FROM `download_sync_state`
                    WHERE `sync_key`=?
                    AND `project_uid`=?
                    """, arrayOf<Any?>(it.keyName, projectUid))
            }
        }
    }
}
