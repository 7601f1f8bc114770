/*
 * Builds the JSON body of a POST sync-status request from stored sync states. For each state
 * fetched for the subclass's keys, the sync token is read out of the state's payload and paired
 * with the key's name, and the list is encoded with PG_JSON. The request needs no per-table state,
 * hence the Nothing type argument.
 */
package com.ixlebex.pgfoundation.syncStatus

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

abstract class SyncStatusRequestManager(
    internal val repository: ProjectDownloadSyncStateRepositoryImpl
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    /** The sync state keys whose sync tokens are sent. */
    abstract val keys: List<DownloadSyncStateKey>

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * The parameter can only be null, so the body depends solely on the repository and keys.
     */
    override fun requestBody(tableSyncState: Nothing?): String {
        // Sync states without a sync token are skipped
        val requestPayloads = repository.fetchSyncStates(keys).mapNotNull { syncState ->
            val syncToken = SyncTokenUtil.extractSyncTokenFromSyncStatePayload(syncState.payload)
            if (syncToken == null) {
                Logging.info(
                    "SyncStatusRequestManager",
                    "Unable to retrieve syncToken for sync-status request ${syncState.key}"
                )
            }
            // The key's enum name is sent as referenceId, and SyncStatusResultManager looks keys
            // up by that same name when reading results.
            syncToken?.let {
                SyncStatusRequestPayload(
                    syncToken = syncToken,
                    referenceId = syncState.key.name
                )
            }
        }
        // With no tokens at all, this encodes an empty JSON array.
        return PG_JSON.encodeToString(ListSerializer(serializer<SyncStatusRequestPayload>()), requestPayloads)
    }
}
