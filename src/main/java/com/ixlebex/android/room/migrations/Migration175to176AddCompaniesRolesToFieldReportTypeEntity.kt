/*
 * Room migration from schema 175 to 176. It adds nullable TEXT columns companies and roles to
 * field_report_types, then calls resetSyncTokensAndRedBadge with the app and the field report
 * types sync token key.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration175to176AddCompaniesRolesToFieldReportTypeEntity(
    private val app: IxleBexApp
) : Migration(175, 176) {
    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("ALTER TABLE field_report_types ADD COLUMN companies TEXT")
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN roles TEXT")

        // This runs only after both ALTER statements succeed, because an exception from either one
        // ends migrate first.
        database.resetSyncTokensAndRedBadge(app, listOf(Preferences.TOKEN.FIELD_REPORT_TYPES_SYNC_TOKEN))
    }
}
