/*
 * Describes the request that syncs a project's asset category status sets, giving the endpoint
 * path, the host, and the serialization whose key identifies the stored sync state.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemCategoryStatusSetsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AssetSystemCategoryStatusSetDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
    ) {
    /**
     * The result manager for status sets reads its previous state under this same object's
     * syncStateKey, so the two must stay in step.
     */
    override val syncStateSerialization: AssetSystemCategoryStatusSetsSyncStateSerialization
        get() = AssetSystemCategoryStatusSetsSyncStateSerialization

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ASSET_SYSTEM_CATEGORY_STATUS_SETS)

    /**
     * The path is computed once; with serviceSuffix "-x" and project uid p1 it gives
     * /construction/assets-x/v3/projects/p1/category-status-sets/sync, with no extra default query
     * parameters.
     */
    override val path = "/construction/assets" + environment.serviceSuffix + "/v3/projects/$projectUid/category-status-sets/sync"

    override val host: APIHost
        get() = APIHost.FORGE
}
