/*
 * Assembles the download sync operation that asks for the sync status of a project's photo tags. A
 * GGPhotoTagsSyncStatusRequestManager builds the request from the project uid, the project's
 * download-sync-state repository and the feature-flag store. The generic SyncStatusResultManager
 * handles the response using both repositories. A SyncStatusOperationCondition is given the same
 * state repository and the same key list the request manager reads, so both work on one set of
 * stored states.
 */
package com.ixlebex.pgfoundation.photos.syncStatus

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.syncStatus.SyncStatusOperationCondition
import com.ixlebex.pgfoundation.syncStatus.SyncStatusResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * Declared as an extension so it is called on a factory instance, although the body never reads
 * the factory. dataCollector, networkLogger and syncOption may be null and are passed through
 * unchanged.
 */
internal fun DownloadSyncOperationFactory.ggPhotoTagSyncStatusOperation(
    repository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepositoryImpl,
    network: Network,
    dataCollector: SyncDataCollector?,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore,
    networkLogger: PgfNetworkLogger?,
    syncOption: SyncOption?
): DownloadSyncOperation<*, *, *> =
    DownloadSyncOperation(
        network = network,
        requestManager = GGPhotoTagsSyncStatusRequestManager(
            repository.projectUid,
            repository.internalDownloadSyncStateRepository,
            projectFeatureFlagsStore = projectFeatureFlagsStore
        ),
        resultManager = SyncStatusResultManager(repository, globalRepository, networkLogger, syncOption),
        condition = SyncStatusOperationCondition(
            repository.internalDownloadSyncStateRepository,
            downloadSyncStateKeys = GGPhotoTagsSyncStatusRequestManager.syncKeys
        ),
        dataCollector = dataCollector
    )
