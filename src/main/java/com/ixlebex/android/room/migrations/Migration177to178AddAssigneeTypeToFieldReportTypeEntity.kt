/*
 * Room migration from 177 to 178. It adds a nullable assignee_type TEXT column to
 * field_report_types, then calls resetSyncTokensAndRedBadge with the field report types sync token
 * key.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration177to178AddAssigneeTypeToFieldReportTypeEntity(
        private val app: IxleBexApp
) : Migration(177, 178) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // No default is given, so existing type rows read NULL for assignee_type.
        database.execSQL("ALTER TABLE field_report_types ADD COLUMN assignee_type TEXT")

        database.resetSyncTokensAndRedBadge(app, listOf(Preferences.TOKEN.FIELD_REPORT_TYPES_SYNC_TOKEN))
    }
}
