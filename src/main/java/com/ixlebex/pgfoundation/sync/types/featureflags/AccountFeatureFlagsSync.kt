/*
 * Builds the account feature flag download operation for a project. The request manager is keyed
 * by the projectUid argument. Saved flags go through the repository's project feature flag
 * repository via updateAccountFlags. The always-run condition object is passed explicitly.
 */
package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperationAlwaysRunCondition
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * The projectUid is taken as a separate argument, not read from repository.projectUid as the
 * project flag operation does, so the caller must keep the two consistent.
 */
internal fun DownloadSyncOperationFactory.accountFeatureFlagsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    projectUid: String,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network = network,
    requestManager = AccountFeatureFlagsDownloadSyncRequestManager(projectUid),
    resultManager = AccountFeatureFlagsDownloadSyncResultManager(repository.projectFeatureFlagsRepositoryImpl),
    dataCollector = dataCollector,
    condition = DownloadSyncOperationAlwaysRunCondition
)
