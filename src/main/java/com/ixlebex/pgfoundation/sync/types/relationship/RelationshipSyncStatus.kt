/*
 * Builds an operation that checks the relationship sync status. It pairs
 * RelationshipSyncStatusRequestManager with the shared SyncStatusResultManager and gates the run
 * with a condition over stored download sync states.
 */
package com.ixlebex.pgfoundation.sync.types.relationship

import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.syncStatus.SyncStatusOperationCondition
import com.ixlebex.pgfoundation.syncStatus.SyncStatusResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector

/**
 * The condition is given the same download sync state repository that the request manager
 * receives, together with the request manager's syncKeys, so both look at the same stored states.
 * The network logger and sync option go only to the result manager. Unlike
 * relationshipSyncOperation, this operation carries a condition.
 */
internal fun DownloadSyncOperationFactory.relationshipSyncStatusOperation(
    repository: ProjectObjectRepository,
    globalRepository: GlobalObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?,
    networkLogger: PgfNetworkLogger?,
    syncOption: SyncOption?
) = DownloadSyncOperation(
    network = network,
    requestManager = RelationshipSyncStatusRequestManager(
        repository.projectUid,
        repository.internalDownloadSyncStateRepository,
        network.forgeEnvironment
    ),
    resultManager = SyncStatusResultManager(
        repository,
        globalRepository,
        networkLogger,
        syncOption
    ),
    condition = SyncStatusOperationCondition(
        downloadSyncStateRepository = repository.internalDownloadSyncStateRepository,
        downloadSyncStateKeys = RelationshipSyncStatusRequestManager.syncKeys
    ),
    dataCollector = dataCollector
)
