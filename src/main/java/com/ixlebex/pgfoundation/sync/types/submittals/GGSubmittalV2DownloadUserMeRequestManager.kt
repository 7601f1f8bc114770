/*
 * Describes the request for the current user's record in a project's submittals service on the
 * Forge host. It keeps no sync state, since its serialization is null and typed Nothing. It adds
 * the cloud OS v3 destination header only when the caller passes addCloudOSv3Header as true.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class GGSubmittalV2DownloadUserMeRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    addCloudOSv3Header: Boolean,
) : DownloadSyncStateSyncRequestManager<Nothing>(repository.internalDownloadSyncStateRepository) {
    override val syncStateSerialization: DownloadSyncStateSerialization<Nothing>? = null

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_SUBMITTALS_V2_USER_ME)
    }

    /**
     * The path is fixed when the manager is built, from the environment's service suffix and the
     * project UID.
     */
    override val path = "/submittals${environment.serviceSuffix}/v2/projects/${projectUid}/users/me"
    override val host = APIHost.FORGE

    override val requestHeaders: RequestHeaders.Headers? = if (addCloudOSv3Header) GGSubmittalsHeaders.cloudOSv3Header else null
}
