/*
 * Builds the download sync operation for Forge mappings. It pairs a request manager keyed by the
 * repository's project uid with a result manager that writes into that same repository, and passes
 * the network and the optional data collector through unchanged.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

internal fun DownloadSyncOperationFactory.forgeMappingSyncOperation(
  repository: ProjectObjectRepository,
  network: Network,
  dataCollector: SyncDataCollector?
): DownloadSyncOperation<*, *, *> {
  // The return type uses star projections, so callers get the operation without its state,
  // response or repository type arguments.
  return DownloadSyncOperation(
    network = network,
    requestManager = ForgeMappingRequestManager(repository.projectUid),
    resultManager = ForgeMappingResultManager(repository),
    dataCollector = dataCollector
  )
}
