/*
 * Clears the sync tokens and the red badge for the document sync key through the shared
 * resetSyncTokensAndRedBadge database extension. This step alters no table.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.model.sync.SyncKey
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge

/**
 * Force red badge for documents
 */
class Migration169To170ForceRedBadgeDocuments(val app: IxleBexApp) : Migration(169, 170) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.resetSyncTokensAndRedBadge(
            app = app,
            syncKeys = listOf(SyncKey.DOCUMENT)
        )
    }
}
