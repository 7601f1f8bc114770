/*
 * Configures the download sync request for a project's placements. It names the state
 * serialization under which the sync token is kept, the endpoint path and host, one query
 * parameter and the operation data that tags the task as a placement download. The stored request
 * state comes from the repository's internal download sync state store, which is handed to the
 * base class.
 */
package com.ixlebex.pgfoundation.sync.types.annotations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PlacementDownSyncStateSerialization

internal class PlacementDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncStateSyncRequestManager<SyncUnderscoreTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = PlacementDownSyncStateSerialization
    override val path = "v2/projects/$projectUid/placements/sync"
    override val host = APIHost.CAPI
    /**
     * The 3D pin sync flag is read once, when this manager is constructed, and sent as the string
     * "true" or "false"; a later flag change does not reach an existing instance.
     */
    override val defaultQueryParams: Map<String, String> = mapOf(
        "include_3d_viewables" to projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.AV2_3D_PIN_SYNC).toString()
    )
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.PLACEMENT)
}
