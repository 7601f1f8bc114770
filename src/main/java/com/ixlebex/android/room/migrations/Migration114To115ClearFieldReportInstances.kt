/*
 * Makes no schema change between versions 114 and 115; it only calls resetSyncTokensAndRedBadge
 * with the app and the field report instances sync token.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences.TOKEN

class Migration114To115ClearFieldReportInstances(val app: IxleBexApp) : Migration(114, 115) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.resetSyncTokensAndRedBadge(app, listOf(TOKEN.FIELD_REPORT_INSTANCES_SYNC_TOKEN))
    }
}
