/*
 * Assembles the progress-tracking download sync: one function supplies the response serializer,
 * and an extension on DownloadSyncOperationFactory wires the network, request manager and result
 * manager into a DownloadSyncOperation keyed by sync-token state.
 */
package com.ixlebex.pgfoundation.sync.types.progressTracking

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.BulkDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

/**
 * Parameterizes the generic bulk response serializer with the progress-tracking model and uid
 * collections; the result manager exposes it as responseSerializer and re-encodes stored blobs
 * with it.
 */
fun ProgressTrackingResponseSerializer():
        KSerializer<BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>> {
    return BulkDownloadSyncResponseJson.serializer(
        ProgressTrackingModelCollection.serializer(),
        ProgressTrackingUidCollection.serializer()
    )
}

internal fun DownloadSyncOperationFactory.progressTrackingSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<SyncTokenSyncStatePayload, BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>, ProjectObjectRepository > {
    // The repository's internalDownloadSyncStateRepository becomes the result manager's
    // SyncStatePersistence, the request manager gets the project uid alongside the repository, and
    // dataCollector is passed through even when null.
    return DownloadSyncOperation<SyncTokenSyncStatePayload, BulkDownloadSyncResponseJson<ProgressTrackingModelCollection, ProgressTrackingUidCollection>, ProjectObjectRepository>(
        network = network,
        requestManager = ProgressTrackingSyncRequestManager(repository.projectUid, repository),
        resultManager = ProgressTrackingDownloadSyncResultManager(
            repository,
            repository.internalDownloadSyncStateRepository
        ),
        dataCollector = dataCollector
    )
}
