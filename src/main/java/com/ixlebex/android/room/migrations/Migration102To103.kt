/*
 * Runs no SQL itself. It passes the database, the app and a one-item list holding the field report
 * types sync token to the resetSyncTokensAndRedBadge extension.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration102To103(val app: IxleBexApp) : Migration(102, 103) {
    override fun migrate(database: SupportSQLiteDatabase) = database.resetSyncTokensAndRedBadge(
        app,
        listOf(Preferences.TOKEN.FIELD_REPORT_TYPES_SYNC_TOKEN)
    )
}
