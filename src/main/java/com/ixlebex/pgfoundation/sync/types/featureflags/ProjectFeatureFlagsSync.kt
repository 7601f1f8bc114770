/*
 * Builds the project feature flag download operation. Both the request path and the saving
 * repository come from the one ProjectObjectRepository, and the always-run condition object is
 * passed explicitly.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationAlwaysRunCondition
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * repository.projectUid keys the request, so the flags fetched always belong to the project whose
 * feature flag repository stores them.
 */
internal fun DownloadSyncOperationFactory.projectFeatureFlagsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = ProjectFeatureFlagsDownloadSyncRequestManager(repository.projectUid),
    resultManager = ProjectFeatureFlagsDownloadSyncResultManager(repository.projectFeatureFlagsRepositoryImpl),
    dataCollector = dataCollector,
    condition = DownloadSyncOperationAlwaysRunCondition
)
