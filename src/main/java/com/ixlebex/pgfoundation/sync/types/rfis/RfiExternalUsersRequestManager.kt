/*
 * Builds the POST request for the RFI external-users sync endpoint, with the stored
 * SyncTokenSyncStatePayload as its body. Sync state is read from the project's internal download
 * sync-state repository through the base class. Whether the extra header is added is decided once,
 * from a project feature flag passed as addCosv3Header.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.RfiExternalUsersSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class RfiExternalUsersRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
) : SyncRequestManagerWithCosV3Header<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository,
    addCosv3Header = projectFeatureFlagsStore.value.booleanValueForProjectFlag(
        IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER
    )
) {
    override val syncStateSerialization: RfiExternalUsersSyncStateSerialization =
        RfiExternalUsersSyncStateSerialization
    override val path = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/external-users:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST
    /**
     * With no stored state the body is an empty JSON object; otherwise it is the serialized token
     * payload.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {

        return state?.let {
            PG_JSON.encodeToString(state) } ?: "{}"
    }
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(
            DownloadTask.GG_RFI_EXTERNAL_USERS
        )
    }
}
