/*
 * Takes the database from version 108 to 109 with no schema change, only by calling
 * resetSyncTokensAndRedBadge with the app and the tasks sync token.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences.TOKEN

class Migration108To109(val app: IxleBexApp) : Migration(108, 109) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.resetSyncTokensAndRedBadge(app, listOf(TOKEN.TASKS_SYNC_TOKEN))
    }
}
