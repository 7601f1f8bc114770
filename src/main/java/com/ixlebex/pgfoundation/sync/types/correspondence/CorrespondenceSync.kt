/*
 * Builds the download sync operation for one correspondence type. A request manager is made from
 * the type, the download task, the repository and the network's forge environment. A result
 * manager is made from the same type and repository, plus that repository's internal download sync
 * state repository. Both go into a DownloadSyncOperation together with the network and the
 * optional data collector. The operation's state is a sync-token query-parameter payload, and its
 * response is the standard download response typed by Json and Key.
 */
package com.ixlebex.pgfoundation.sync.types.correspondence

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * Type, Key and Json are fixed by the given CorrSync, and the same parameters reach both managers,
 * so the request and result sides always agree on the response's Json and Key types.
 */
internal fun <
    Type : Any,
    Key : Any,
    Json : Any
> DownloadSyncOperationFactory.correspondenceSyncOperation(
    type: CorrSync<Type, Key, Json>,
    downloadTask: DownloadTask,
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<
    SyncTokenQueryParamSyncStatePayload,
    GGStandardDownloadSyncResponseJson<Json, Key>,
    ProjectObjectRepository,
    > {
    // Only the forge environment of the network reaches the request manager; the whole network
    // object goes to the operation below.
    val requestManager = CorrespondenceDownloadSyncRequestManager(
        type,
        downloadTask,
        repository,
        network.forgeEnvironment
    )

    // The repository is passed twice, once as the object store and once through its internal
    // download sync state repository, so saved objects and sync state go to one repository.
    val resultManager = CorrespondenceDownloadSyncResultManager(
        type,
        repository,
        repository.internalDownloadSyncStateRepository
    )

    // No condition argument is given here, unlike the feature flag operations, so the
    // constructor's default condition applies.
    return DownloadSyncOperation(
        network = network,
        requestManager = requestManager,
        resultManager = resultManager,
        dataCollector = dataCollector
    )
}
