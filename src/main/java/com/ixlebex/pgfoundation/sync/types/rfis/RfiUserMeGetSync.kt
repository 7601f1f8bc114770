/*
 * Creates the download sync operation for the RFI users-me GET sync, pairing a request manager and
 * a result manager over the same repository with the shared network and the optional data
 * collector.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * projectSettings reaches only the result manager and the flag store only the request manager, and
 * a null dataCollector is passed through unchanged.
 */
internal fun DownloadSyncOperationFactory.rfiUserMeGetSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectSettings: ProjectSettingsInternal,
    projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>
) = DownloadSyncOperation(
    network = network,
    requestManager = RfiDownloadUserMeGetRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment,
        projectFeatureFlagsStore
    ),
    resultManager = RfiDownloadUserMeResultManager(repository, projectSettings),
    dataCollector = dataCollector
)
