/*
 * Describes the request for the asset download sync: the task recorded in operation data, the
 * Forge host, a project-scoped path and a fixed query parameter. Sync state is read and written
 * through the project's internalDownloadSyncStateRepository, which is passed to the base class.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AccAssetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

/**
 * projectUid and environment are used only while building path, and repository only to supply the
 * sync-state persistence.
 */
internal class AssetDownloadSyncRequestManager(projectUid: ProjectUid, repository: ProjectObjectRepository, environment: ForgeAPIEnvironment): DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(syncStatePersistence = repository.internalDownloadSyncStateRepository) {
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_ASSET)

    /**
     * Supplies the key and serialization that the base class uses to load and store this sync's
     * token.
     */
    override val syncStateSerialization: AccAssetSyncStateSerialization = AccAssetSyncStateSerialization
    /**
     * Built once at construction, so with environment suffix S and project P the path is
     * /construction/assets S /v3/projects/P/assets/sync.
     */
    override val path: String = "/construction/assets${environment.serviceSuffix}/v3/projects/$projectUid/assets/sync"

    override val host: APIHost = APIHost.FORGE
    /**
     * Sent on every request of this sync, asking the server to include custom attributes.
     */
    override val defaultQueryParams: Map<String, String> = mapOf(
        "includeCustomAttributes" to "true"
    )
}
