/*
 * Describes the request for a project's users-forge-mapping on the CACAHUETE host. Its state type
 * is Nothing, so no sync state is ever sent or kept between downloads.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class ForgeMappingRequestManager(
    projectUid: ProjectUid
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    /**
     * The project uid is the only variable part of the path.
     */
    override val path = "/v7/project/$projectUid/users-forge-mapping"

    override val host = APIHost.CACAHUETE

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.FORGE_MAPPING)
}
