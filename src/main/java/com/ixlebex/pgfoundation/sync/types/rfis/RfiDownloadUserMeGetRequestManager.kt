/*
 * Defines the request for the project's RFI users/me resource on the Forge host. It uses the same
 * CloudOS v3 header base as the sync requests but keeps no sync state, which is why the type
 * argument is Nothing and the serialization is null. It sets no request body or method of its own.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization

import kotlin.Lazy

/**
 * Here the environment comes before the flag store, the reverse of the sibling managers, so
 * positional callers must keep this order; the header flag is read once here.
 */
internal class RfiDownloadUserMeGetRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
) : SyncRequestManagerWithCosV3Header<Nothing>(
    repository.internalDownloadSyncStateRepository,
    projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_ADD_CLOUDOSV3_HEADER),
) {
    // This request keeps no sync state
    override val syncStateSerialization: DownloadSyncStateSerialization<Nothing>? = null

    /**
     * The environment suffix comes right after "rfis", as in the sync paths.
     */
    override val path = "construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/users/me"

    override val host = APIHost.FORGE

    /**
     * The GG_RFI_USER_ME task identifies this request's operation data.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_RFI_USER_ME)
    }
}
