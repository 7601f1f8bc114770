/*
 * Describes the request for GG category custom attributes. It supplies a v1
 * category-custom-attributes path, the FORGE host, the matching sync-state serialization and a
 * task tag. The base class receives the repository's internal download sync state store, so this
 * endpoint's sync progress is kept there under its own serialization.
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
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCustomAttributeCategorySyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

@OptIn(ExperimentalStdlibApi::class)
internal class GGAssetCustomAttributeCategoryDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * This serialization is distinct from AssetCustomAttributeSyncStateSerialization. Because of
     * that, category custom attributes and plain custom attributes keep separate sync state.
     */
    override val syncStateSerialization = AssetCustomAttributeCategorySyncStateSerialization
    /**
     * The path targets category-custom-attributes, not the v2 custom-attributes endpoint; mixing
     * them up would download the wrong data type.
     */
    override val path = "/construction/assets${environment.serviceSuffix}/v1/projects/$projectUid/category-custom-attributes/sync"
    override val host = APIHost.FORGE
    /**
     * Tags the operation as GG_ASSET_CUSTOM_ATTRIBUTE_CATEGORY, separate from the
     * GG_ASSET_CUSTOM_ATTRIBUTE task.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_ASSET_CUSTOM_ATTRIBUTE_CATEGORY)
    }
}
