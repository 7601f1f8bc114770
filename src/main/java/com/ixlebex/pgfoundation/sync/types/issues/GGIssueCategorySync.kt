/*
 * Builds the issue category download sync operation by pairing the category request and result
 * managers over one repository and network, with no serviceOwner set.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal fun DownloadSyncOperationFactory.ggIssueCategorySyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network,
    GGIssueCategoryDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    GGIssueCategoryDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
