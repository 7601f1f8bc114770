/*
 * Builds the download sync operation for submittal items by pairing a request manager with the
 * items result manager over one network and repository. The cloud OS v3 header choice is read from
 * the project flag once, at build time. The result manager keeps its sync state in the
 * repository's internal download sync state store.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncItemsResponseJson

/**
 * The operation is tagged with BuildBESyncService.SUBMITTALS as service owner. dataCollector and
 * binaryResourceDownloader may be null and are passed through as given.
 */
internal fun DownloadSyncOperationFactory.ggSubmittalsV2SyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGSubmittalV2SyncItemsResponseJson, ProjectObjectRepository> = DownloadSyncOperation(
    network,
    GGSubmittalV2DownloadSyncRequestManager(
        projectUid = repository.projectUid,
        repository = repository,
        environment = network.forgeEnvironment,
        addCloudOSv3Header = projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_SUBMITTALS_CLOUD_OS_V3_HEADER),
    ),
    GGSubmittalV2DownloadSyncResultManager(
        repository,
        binaryResourceDownloader,
        network.environment,
        repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.SUBMITTALS
)
