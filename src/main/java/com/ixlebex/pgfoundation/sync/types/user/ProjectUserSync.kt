/*
 * Wires the project-user download sync operation. The request manager and the result manager share
 * the repository's internal download sync state store: the request manager gets it through its
 * base class, and the result manager gets it as its syncStatePersistence. The token used to build
 * a request is therefore the one the result manager records as the previous payload.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

internal fun DownloadSyncOperationFactory.userSyncOperation(
  repository: ProjectObjectRepository,
  network: Network,
  binaryResourceDownloader: BinaryResourceDownloader?,
  dataCollector: SyncDataCollector?,
  keyValueStore: KeyValueStore?
): DownloadSyncOperation<SyncTokenSyncStatePayload, GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>, ProjectObjectRepository> {
  // The Forge environment comes from the network, so the request path's service suffix matches the
  // network being used. The downloader and the key-value store may be null. The result manager
  // only uses them when it builds a ProjectUserBlobApplier.
  return DownloadSyncOperation(
    network = network,
    requestManager = ProjectUserDownloadSyncRequestManager(
      projectUid = repository.projectUid, repository = repository, environment = network.forgeEnvironment
    ),
    resultManager = ProjectUserDownloadSyncResultManager(
      repository = repository,
      binaryResourceDownloader = binaryResourceDownloader,
      keyValueStore = keyValueStore,
      syncStatePersistence = repository.internalDownloadSyncStateRepository
    ),
    dataCollector = dataCollector
  )
}
