/*
 * Builds a GetSyncState for a given project uid and sync token key.
 */
package com.ixlebex.pgfoundation.migrations

import com.ixlebex.pgfoundation.ProjectUid

interface GetSyncStateFactory {
    fun create(projectUid: ProjectUid, syncTokenKey: SyncTokenKey): GetSyncState
}
