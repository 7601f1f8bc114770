package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

/**
 * Changes no table; it repeats the 161 to 162 token and badge reset for databases that have
 * already passed that step.
 */
class Migration162to163ResetFieldReportTokenReportInstanceNum(val app: IxleBexApp) : Migration(162, 163) {

  override fun migrate(database: SupportSQLiteDatabase) {

    // This will explicitly reset the sync token for Field Report Instances again
    database.resetSyncTokensAndRedBadge(app, tokens = listOf(Preferences.TOKEN.FIELD_REPORT_INSTANCES_SYNC_TOKEN))

  }
}
