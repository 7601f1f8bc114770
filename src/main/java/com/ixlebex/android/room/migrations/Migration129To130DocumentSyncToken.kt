/*
 * Copies each project's stored document sync token from user preferences into the
 * download_sync_state table. It walks every uid in projects and reads the token kept for that
 * project under DOCUMENT_SYNC_TOKEN. It inserts a row only when a token exists, so projects
 * without one get no row.
 */
package com.ixlebex.android.room.migrations

import android.annotation.SuppressLint
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences

class Migration129To130DocumentSyncToken(private val app: IxleBexApp) : Migration(129, 130) {
    @SuppressLint("CheckResult")
    override fun migrate(database: SupportSQLiteDatabase) {
        database.query("SELECT uid FROM projects").use { cursor ->
            while (cursor.moveToNext()) {
                // The !! fails the migration if a project row has a NULL uid.
                val projectUid = cursor.getString(cursor.getColumnIndex("uid"))!!

                val syncTokenPreferences = SyncTokenPreferences(projectUid, app.preferences.userPreferences, Preferences.TOKEN.DOCUMENT_SYNC_TOKEN)
                val syncToken = syncTokenPreferences.currentSyncToken

                if (syncToken != null) {
                    val appVersion = 1

                    // The values are bound as arguments, so the token needs no quoting; each row
                    // gets the DOCUMENT key name and version 1.
                    database.execSQL(
                        """INSERT INTO download_sync_state (
    sync_key,
    project_uid,
    token,
    version
)
VALUES (
    ?,
    ?,
    ?,
    ?
)""",
                        arrayOf(SyncKey.DOCUMENT.keyName, projectUid, syncToken, appVersion)
                    )
                }
            }
        }
    }
}
