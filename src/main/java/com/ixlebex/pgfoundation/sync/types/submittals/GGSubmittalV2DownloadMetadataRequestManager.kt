/*
 * Describes the submittals v2 metadata request: a Forge path built from the environment's service
 * suffix and the project uid, an operation-data tag, and an optional cloud OS v3 header. It keeps
 * no sync state between runs.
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

/**
 * The state type is Nothing and the serialization is null, although the state repository is still
 * handed to the superclass.
 */
@PublishedApi
internal class GGSubmittalV2DownloadMetadataRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
    addCloudOSv3Header: Boolean
) : DownloadSyncStateSyncRequestManager<Nothing>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    /**
     * For a service suffix of -dev this gives /submittals-dev/v2/projects/<uid>/metadata, where
     * <uid> is the project uid's string form.
     */
    override val path: String = "/submittals${environment.serviceSuffix}/v2/projects/$projectUid/metadata"
    override val host: APIHost = APIHost.FORGE

    // No sync state is kept for metadata downloads
    override val syncStateSerialization: DownloadSyncStateSerialization<Nothing>? = null
    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GGSUBMITTALS_V2_METADATA,
    )
    /**
     * Fixed at construction: the shared cloud OS v3 header when the flag is true, otherwise no
     * extra headers.
     */
    override val requestHeaders: RequestHeaders.Headers? = if (addCloudOSv3Header) {
        GGSubmittalsHeaders.cloudOSv3Header
    } else null
}
