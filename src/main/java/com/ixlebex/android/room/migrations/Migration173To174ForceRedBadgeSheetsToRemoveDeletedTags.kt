package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge

/**
 * Force red badge for sheets so deleted tags get removed
 */
class Migration173To174ForceRedBadgeSheetsToRemoveDeletedTags(val app: IxleBexApp) : Migration(173, 174) {

    /**
     * The schema is unchanged. Only the sheet sync tokens and red badge are reset, so sheets and
     * their tags are synced again.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.resetSyncTokensAndRedBadge(
            app = app,
            syncKeys = listOf(SyncKey.SHEET)
        )
    }
}
