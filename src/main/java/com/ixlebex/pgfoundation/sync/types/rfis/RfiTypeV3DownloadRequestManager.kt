/*
 * Builds the POST request that downloads RFI types through a token-based sync. The base class
 * receives the download sync-state repository and a boolean read from the
 * GG_RFI_ADD_CLOUDOSV3_HEADER flag. This subclass supplies the path, host, method, body and
 * operation data. A stored SyncTokenSyncStatePayload, found through
 * RfiTypesV3SyncStateSerialization, is encoded with PG_JSON as the request body.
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
import com.ixlebex.pgfoundation.sync_internal.sync.RfiTypesV3SyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

/**
 * The Lazy flag store is resolved and the flag is read once, when this manager is built, so a
 * later flag change does not reach an instance that already exists.
 */
internal class RfiTypeV3DownloadRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    environment: ForgeAPIEnvironment
) : SyncRequestManagerWithCosV3Header<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository,
    projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER)
) {
    override val syncStateSerialization: RfiTypesV3SyncStateSerialization
        get() = RfiTypesV3SyncStateSerialization

    /**
     * For project uid P and service suffix S the path is
     * construction/rfisS/v3/projects/P/rfi-types:sync, with no leading slash.
     */
    override val path: String = "construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/rfi-types:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    // Without a stored sync state an empty JSON object is sent.
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        return state?.let { PG_JSON.encodeToString(it) } ?: "{}"
    }

    /**
     * Each call asks OperationDataFactory for operation data tagged with the GG_RFI_TYPES_V3
     * download task.
     */
    override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GG_RFI_TYPES_V3)
}
