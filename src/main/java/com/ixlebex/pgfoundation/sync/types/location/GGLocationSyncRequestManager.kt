/*
 * Describes the request for a project's default location tree nodes on the Forge host. Its
 * pagination state is persisted through the location sync state serialization. The path includes
 * the environment's service suffix, and the default query parameters ask for offset 0 and a limit
 * of 5000.
 */
package com.ixlebex.pgfoundation.sync.types.location

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGLocationSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.LocationSyncStateSerialization
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
internal class GGLocationSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment,
        projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncStateSyncRequestManager<GGLocationSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: LocationSyncStateSerialization = LocationSyncStateSerialization
    /**
     * The service suffix is inserted directly after the locations segment, before the version and
     * project parts.
     */
    override val path: String = "/construction/locations${environment.serviceSuffix}/v2/projects/$projectUid/trees/default/nodes"
    override val host = APIHost.FORGE
    /**
     * includeDocuments is the inverse of the location document flag: when the flag is enabled the
     * value is "false", and when it is disabled the value is "true".
     */
    override val defaultQueryParams: Map<String, String> = mapOf(
        "offset" to "0",
        "limit" to "5000",
        "includeDocuments" to if (projectFeatureFlagsStore.locationDocumentsSyncEnable()) "false" else "true"
    )

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.GG_LOCATION)
}
