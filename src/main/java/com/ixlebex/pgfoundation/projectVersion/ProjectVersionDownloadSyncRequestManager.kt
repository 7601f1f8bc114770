/*
 * Sets up the request side of the project-version download sync. It targets the /v4/projects path
 * on the CACAHUETE host and tags the operation as the ProjectVersion global download task. It also
 * supplies fixed default query parameters, while the paging state type comes from
 * ProjectVersionSkipPayload.
 */
package com.ixlebex.pgfoundation.projectVersion

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

internal class ProjectVersionDownloadSyncRequestManager(
    val repository: GlobalObjectRepositoryImpl
) : DownloadSyncInMemoryStateRequestManager<ProjectVersionSkipPayload>() {

    override val path: String = "/v4/projects"

    override val host: APIHost = APIHost.CACAHUETE

    /**
     * Calls the factory each time it is asked, instead of storing one OperationData in a field.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(GlobalDownloadTask.ProjectVersion)

    override val defaultQueryParams: Map<String, String> = DEFAULT_QUERY_PARAMS

    companion object {
        /**
         * include_profiles is off and include_acs_unified is on, and both values are sent as
         * strings.
         */
        internal val DEFAULT_QUERY_PARAMS: Map<String, String> = mapOf(
            "include_profiles" to "false",
            "include_acs_unified" to "true"
        )
    }
}
