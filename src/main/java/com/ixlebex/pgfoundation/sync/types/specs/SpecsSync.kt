/*
 * Assembles the download operation for a project's spec sections. SpecsDownloadSyncRequestManager
 * and SpecsDownloadSyncResultManager are created over the same repository. The request side uses
 * the network's forgeEnvironment for its path, and the result side uses the network's region
 * environment and the repository's sync state store. The operation is also tagged with a service
 * owner.
 */
package com.ixlebex.pgfoundation.sync.types.specs

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsResponseJson

/**
 * This is the spec-sections twin of specsSearchSyncOperation; the main difference is that
 * serviceOwner is set to BuildBESyncService.SPECS here.
 */
internal fun DownloadSyncOperationFactory.specsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    binaryResourceDownloader: BinaryResourceDownloader?,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, SpecsResponseJson, ProjectObjectRepository> =
    DownloadSyncOperation(
        network = network,
        requestManager = SpecsDownloadSyncRequestManager(
            projectUid = repository.projectUid,
            repository = repository,
            environment = network.forgeEnvironment
        ),
        resultManager = SpecsDownloadSyncResultManager(
            repository = repository,
            binaryResourceDownloader = binaryResourceDownloader,
            environment = network.environment,
            syncStatePersistence = repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector,
        serviceOwner = BuildBESyncService.SPECS
    )
