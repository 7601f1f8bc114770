/*
 * Describes the request for GG asset custom attributes against a v2 sync endpoint on the FORGE
 * host. Sync state goes to the repository's internal download sync state store, which is passed to
 * the base class. GGAssetCustomAttributeDownloadSyncResultManager reads that state back through
 * the same AssetCustomAttributeSyncStateSerialization key.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCustomAttributeSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

@OptIn(ExperimentalStdlibApi::class)
internal class GGAssetCustomAttributeDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * GGAssetCustomAttributeDownloadSyncResultManager fetches state with this object's
     * syncStateKey, so changing it here breaks the prevPayload lookup there.
     */
    override val syncStateSerialization = AssetCustomAttributeSyncStateSerialization
    /**
     * The path is v2, while the category custom-attribute endpoint is v1.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v2/projects/$projectUid/custom-attributes/sync"
    override val host = APIHost.FORGE
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_ASSET_CUSTOM_ATTRIBUTE)
    }
}
