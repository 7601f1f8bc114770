/*
 * Describes the request side of the GG category status step set download. It supplies a v1
 * endpoint, the FORGE host, the sync-state serialization and a task tag for operation data. Like
 * the base class, it is bound to the repository's internal download sync state store. Unlike the
 * categories manager, it adds no default query parameters.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCategoryStatusSetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

@OptIn(ExperimentalStdlibApi::class)
internal class GGAssetCategoryStatusStepSetDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * Selects the serialization for this endpoint's sync state. It differs from the serialization
     * each other asset download uses, so their saved states stay separate.
     */
    override val syncStateSerialization = AssetCategoryStatusSetSyncStateSerialization
    override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/category-status-step-sets/sync"
    override val host = APIHost.FORGE
    /**
     * Operation data is tagged as the status step set task, which separates this download from the
     * plain category download.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_ASSET_CATEGORY_STATUS_SET)
    }
}
