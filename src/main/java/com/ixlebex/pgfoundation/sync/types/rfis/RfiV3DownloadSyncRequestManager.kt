/*
 * Builds the POST request for the RFI v3 download sync against the FORGE host. The request path is
 * built from the environment's service suffix and the project uid. The body is the current
 * sync-token state serialized as JSON. The base class supplies the sync-state persistence, which
 * is taken from the repository's download sync state repository. It also decides whether COS v3
 * headers are added, a choice fixed when this object is built by reading a project feature flag.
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
import com.ixlebex.pgfoundation.sync_internal.sync.RfiV3SyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

/**
 * Building an instance forces the Lazy feature flag store, because the header flag is read once in
 * the superclass arguments and is not read again for later requests.
 */
internal class RfiV3DownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    environment: ForgeAPIEnvironment,
) : SyncRequestManagerWithCosV3Header<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository,
    addCosv3Header = projectFeatureFlagsStore.value.booleanValueForProjectFlag(
        IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER
    )
) {

    override val syncStateSerialization = RfiV3SyncStateSerialization

    /**
     * The suffix sits right after "rfis", before "/v3", and the project uid is placed through its
     * string form, so any change to either changes the endpoint for every request.
     */
    override val path: String =
        "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/${projectUid}/rfis:sync"

    override val requestMethod = Request.Method.POST

    override val host = APIHost.FORGE

    /**
     * With no saved state, as on a first sync, the body is the empty JSON object "{}". Otherwise
     * the payload carrying the last sync token is encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        return state?.let {
            PG_JSON.encodeToString(it)
        } ?: "{}"
    }

    /**
     * Tags this operation as DownloadTask.GG_RFI_V3_LIST.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_RFI_V3_LIST)
    }
}
