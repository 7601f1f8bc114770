/*
 * Adds a nullable template_type text column to field_report_types. It then resets only the field
 * report types sync token, so those types are fetched again after their rows received NULL in the
 * new column.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration170To171AddTypeToFieldReportTypeEntity(val app: IxleBexApp) :
    Migration(170, 171) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows that already exist get NULL in template_type, because the column has no default
        // value.
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN template_type TEXT")

        // Reset the sync state for field report types so they are fetched again.
        database.resetSyncTokensAndRedBadge(
            app = app,
            tokens = listOf(Preferences.TOKEN.FIELD_REPORT_TYPES_SYNC_TOKEN)
        )
    }
}
