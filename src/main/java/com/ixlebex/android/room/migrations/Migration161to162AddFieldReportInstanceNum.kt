/*
 * Adds a nullable report_num integer column to field_report_instances, then resets only the field
 * report instances sync token.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration161to162AddFieldReportInstanceNum(val app: IxleBexApp) : Migration(161, 162) {

  override fun migrate(database: SupportSQLiteDatabase) {

    // No default is given, so existing rows hold NULL in report_num.
    database.execSQL("ALTER TABLE field_report_instances ADD COLUMN report_num INTEGER")

    // This will explicitly reset the sync token for Field Report Instances
    database.resetSyncTokensAndRedBadge(app, tokens = listOf(Preferences.TOKEN.FIELD_REPORT_INSTANCES_SYNC_TOKEN))
  }
}
