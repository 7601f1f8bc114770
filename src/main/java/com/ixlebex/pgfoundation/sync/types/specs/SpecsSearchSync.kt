/*
 * Assembles the download operation for a project's specs search data by pairing
 * SpecsSearchSyncRequestManager with SpecsSearchSyncResultManager over one network. Both managers
 * use the repository's internalDownloadSyncStateRepository. The request side reads the token to
 * send, and the result side reads the stored payload when it files blobs.
 */
package com.ixlebex.pgfoundation.sync.types.specs

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchResponse

/**
 * The network's forgeEnvironment feeds the request path and its environment feeds the blob
 * applier; unlike specsSyncOperation, no serviceOwner is passed.
 */
internal fun DownloadSyncOperationFactory.specsSearchSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, SpecsSearchResponse, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = SpecsSearchSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            environment = network.forgeEnvironment
        ),
        resultManager = SpecsSearchSyncResultManager(
            repository = repository,
            binaryResourceDownloader = binaryResourceDownloader,
            environment = network.environment,
            syncStatePersistence = repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector
    )
