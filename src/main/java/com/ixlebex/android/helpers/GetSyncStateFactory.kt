/*
 * Supplies GetSyncState objects; for COMMENTS, the only key the when handles, it returns one
 * shared object with an empty uid and token key and a null current sync token.
 */
package com.ixlebex.android.helpers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.migrations.GetSyncState
import com.ixlebex.pgfoundation.migrations.SyncTokenKey

object GetSyncStateFactory: com.ixlebex.pgfoundation.migrations.GetSyncStateFactory {
    private val dummyGetSyncState = object : GetSyncState {
        override val projectUid: String
            get() = ""
        override val tokenKey: String
            get() = ""
        override val currentSyncToken: String? = null
    }

    /**
     * The arguments never reach the result; every call returns the same object.
     */
    override fun create(projectUid: ProjectUid, syncTokenKey: SyncTokenKey): GetSyncState =
        when(syncTokenKey) {
            SyncTokenKey.COMMENTS -> dummyGetSyncState
        }
}
