/*
 * Describes the POST request that downloads RFI responses for one project. The path is built from
 * the environment's service suffix and the project uid, the body is the saved sync-token state as
 * JSON, and the call is tagged with the GG_RFI_RESPONSES download task. The base class receives
 * the download sync state repository and a boolean read from the GG_RFI_ADD_CLOUDOSV3_HEADER flag.
 * The Lazy flag store is forced during construction, so that flag is read once per manager
 * instance.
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
import com.ixlebex.pgfoundation.sync_internal.sync.RfiReponsesSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class RfiResponsesDownloadRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    environment: ForgeAPIEnvironment
) : SyncRequestManagerWithCosV3Header<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository,
    projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER)
) {
    override val syncStateSerialization = RfiReponsesSyncStateSerialization

    /**
     * The environment suffix sits between rfis and /v3, and the project uid fills the projects
     * segment.
     */
    override val path: String = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/responses:sync"
    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // When no state has been saved yet the body is an empty JSON object; otherwise the payload
        // is encoded with PG_JSON.
        return state?.let { PG_JSON.encodeToString(it) } ?: "{}"
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_RFI_RESPONSES)
    }
}
