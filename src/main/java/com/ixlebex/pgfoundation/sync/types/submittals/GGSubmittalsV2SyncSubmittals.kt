/*
 * Builds the download sync operation for the V2 submittals sync. It pairs a V2 request manager
 * with a V2 result manager, and both take the project repository and the network's forge
 * environment. The operation's sync state type is SyncTokenSyncStatePayload rather than the older
 * SubmittalSyncStatePayload.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncSubmittalsResponseJson

/**
 * The header flag is read from the project feature flag store once, when the operation is built,
 * so a later flag change only affects operations built afterwards. The result manager persists
 * sync state through the repository's internal download sync state repository. A null
 * dataCollector is passed through unchanged.
 */
internal fun DownloadSyncOperationFactory.ggSubmittalsV2SubmittalsSyncOperation(
        repository: ProjectObjectRepository,
        network: Network,
        dataCollector: SyncDataCollector?,
        projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGSubmittalV2SyncSubmittalsResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
        network = network,
        requestManager = GGSubmittalV2SubmittalsDownloadSyncRequestManager(
                projectUid = repository.projectUid,
                environment = network.forgeEnvironment,
                repository = repository,
                addCloudOSv3Header = projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_SUBMITTALS_CLOUD_OS_V3_HEADER)),
        resultManager = GGSubmittalV2SubmittalsDownloadSyncResultManager(
                repository = repository,
                environment = network.forgeEnvironment,
                syncStatePersistence = repository.internalDownloadSyncStateRepository),
        dataCollector = dataCollector,
        serviceOwner = BuildBESyncService.SUBMITTALS)
