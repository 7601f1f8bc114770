/*
 * Builds the users-me response serializer and creates the download sync operation for the RFI
 * users-me sync. The operation pairs RfiUsersMeDownloadRequestManager with
 * RfiUsersMeDownloadSyncResultManager over the same repository, using the shared network and the
 * optional data collector.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.RfiUsersMeUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import unnamed.RfiUserMeJson

/**
 * Each call builds a new serializer that combines the RfiUserMeJson serializer with the
 * UidObjectJson<RfiUsersMeUid> serializer; the result manager uses it as its responseSerializer.
 */
fun RfiUsersMeJsonResponseSerializer() = RfiDownloadSyncResponseJson.serializer(
    RfiUserMeJson.serializer(),
    UidObjectJson.serializer(RfiUsersMeUid.serializer())
)

/**
 * The result manager's SyncStatePersistence is internalDownloadSyncStateRepository, the same store
 * the request manager passes to its base class, so saveResponse reads the state kept there.
 */
internal fun DownloadSyncOperationFactory.rfiUsersMeSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
) = DownloadSyncOperation(
    network = network,
    requestManager = RfiUsersMeDownloadRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment,
        projectFeatureFlagsStore = projectFeatureFlagsStore
    ),
    resultManager = RfiUsersMeDownloadSyncResultManager(
        repository,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
)
