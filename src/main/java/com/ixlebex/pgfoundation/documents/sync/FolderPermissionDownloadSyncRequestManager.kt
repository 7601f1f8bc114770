/*
 * Describes the request that syncs folder permissions for one project: a POST to the FORGE host on
 * a project-specific permissions:sync path. The body is the stored sync-token state encoded as
 * JSON, and the inherited base class reads and writes that state through the repository's download
 * sync state store using FolderPermissionSyncStateSerialization.
 */
package com.ixlebex.pgfoundation.documents.sync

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
import com.ixlebex.pgfoundation.sync_internal.sync.FolderPermissionSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class FolderPermissionDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: FolderPermissionSyncStateSerialization = FolderPermissionSyncStateSerialization

    /**
     * Built once at construction from the environment's service suffix and the project uid.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/permissions:sync"

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // With no stored state, such as on a first sync, the body is an empty JSON object.
        return state?.let { PG_JSON.encodeToString(it) } ?: "{}"
    }

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * Tags the operation with the folder-permission download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_FOLDER_PERMISSION)
}
