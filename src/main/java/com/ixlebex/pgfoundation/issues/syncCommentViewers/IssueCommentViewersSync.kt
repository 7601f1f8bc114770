/*
 * Wires the issue-comment viewers request manager and result manager into one
 * DownloadSyncOperation, with both built for the repository's project.
 */
package com.ixlebex.pgfoundation.issues.syncCommentViewers

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Both managers take the project id from the same repository. The request manager also takes the
 * network's forge environment, so its path matches the network that will send it. dataCollector
 * may be null.
 */
internal fun DownloadSyncOperationFactory.ggIssueCommentViewersSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) = DownloadSyncOperation(
    network = network,
    requestManager = GGIssueCommentViewersSyncRequestManager(repository.projectUid, network.forgeEnvironment, projectFeatureFlagsStore),
    resultManager = GGIssueCommentViewersSyncSyncResultManager(repository.projectUid, repository, projectFeatureFlagsStore),
    dataCollector = dataCollector
)
