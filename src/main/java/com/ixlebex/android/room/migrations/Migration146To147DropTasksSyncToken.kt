/*
 * Changes no schema between versions 146 and 147. It only passes the tasks sync token, with no
 * sequences, to resetSyncTokensAndRedBadge along with the app instance.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration146To147DropTasksSyncToken(val app: IxleBexApp) : Migration(146, 147) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.resetSyncTokensAndRedBadge(
            app = app,
            tokens = listOf(Preferences.TOKEN.TASKS_SYNC_TOKEN),
            sequences = emptyList()
        )
    }
}
