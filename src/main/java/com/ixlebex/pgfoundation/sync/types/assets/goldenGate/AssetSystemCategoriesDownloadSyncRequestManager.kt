/*
 * Describes the request that syncs a project's system asset categories: the endpoint path, the
 * host, a fixed query filter, and the serialization whose key names the stored sync state.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetSystemCategoriesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class AssetSystemCategoriesDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
    ) {
    /**
     * The result manager for these categories reads its previous state under this object's
     * syncStateKey, so both sides must keep using the same serialization.
     */
    override val syncStateSerialization = AssetSystemCategoriesSyncStateSerialization

    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.ASSET_SYSTEM_CATEGORIES)

    /**
     * The path is built once, at construction; with serviceSuffix "-x" and project uid p1 it
     * yields /construction/assets-x/v3/projects/p1/categories/sync.
     */
    override val path = "/construction/assets" + environment.serviceSuffix + "/v3/projects/$projectUid/categories/sync"

    override val host: APIHost
        get() = APIHost.FORGE

    /**
     * This limits the categories endpoint to categoryType=system on every request.
     */
    override val defaultQueryParams = mapOf("categoryType" to "system")
}
