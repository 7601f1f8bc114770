/*
 * Changes no schema between versions 141 and 142. It only calls resetSyncTokensAndRedBadge with an
 * empty token list and the two RFI sequences, passing the app instance given at construction.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.resetSyncTokensAndRedBadge
import com.ixlebex.android.io.preferences.Preferences

class Migration141To142DropRfiV1SyncToken(val app: IxleBexApp) : Migration(141, 142) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // restart the rfi sync sequence and parse sequence from the beginning
        database.resetSyncTokensAndRedBadge(
            app = app,
            tokens = emptyList<Preferences.TOKEN>(),
            sequences = listOf(
                Preferences.SEQUENCE.RFI_SYNC_SEQUENCE,
                Preferences.SEQUENCE.RFI_PARSE_SEQUENCE
            )
        )
    }
}
