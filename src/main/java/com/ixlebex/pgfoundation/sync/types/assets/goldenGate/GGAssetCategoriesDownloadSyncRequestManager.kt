/*
 * Configures the download request for GG asset categories. It extends
 * DownloadSyncStateSyncRequestManager and hands the repository's internal download sync state
 * store to the base constructor. The subclass supplies the endpoint path, host, extra query
 * parameters, sync-state serialization and operation tag.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCategorySyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

@OptIn(ExperimentalStdlibApi::class)
internal class GGAssetCategoriesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = AssetCategorySyncStateSerialization
    /**
     * Built once at construction from the environment's serviceSuffix and the project uid. This is
     * the v3 categories endpoint, while the other GG asset managers use v1 or v2 paths.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v3/projects/$projectUid/categories/sync"
    override val host = APIHost.FORGE
    /**
     * This is the only request manager here that declares default query parameters; both values
     * are strings, not booleans.
     */
    override val defaultQueryParams = mapOf(
        "includeUid" to "true",
        "includedComputedTreeFields" to "isRoot"
    )
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_ASSET_CATEGORY)
    }
}
