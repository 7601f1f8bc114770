/*
 * Describes the download-sync request for a project's sheet collections: a POST to the Forge host
 * at the collections sync path, with the last saved sync token as the body. The base class is
 * given the project's download sync-state repository, and syncStateSerialization supplies the key
 * and format for that state. requestBody turns the state into JSON.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SheetCollectionSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetCollectionDownloadSyncRequestManager(
    projectUid: ProjectUid,
    respository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = respository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = SheetCollectionSyncStateSerialization
    /**
     * For a serviceSuffix of "-x" and project uid P, the path becomes
     * /dm-x/v3/projects/P/collections:sync.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/collections:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod = Request.Method.POST
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // A null state still sends a body: an empty JSON object rather than nothing.
        return if (state != null) {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state) ?: "{}"
        } else {
            "{}"
        }
    }

    /**
     * Tags the operation as the sheet collection download task, GG_SHEET_COLLECTION.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_SHEET_COLLECTION)
    }
}
