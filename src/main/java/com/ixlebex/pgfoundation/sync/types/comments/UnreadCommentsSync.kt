package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.comment.UnreadCommentsCountJson

/**
 * Builds the unread comment counts download operation, with no sync state.
 */
internal fun DownloadSyncOperationFactory.unreadCommentsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<Nothing, UnreadCommentsCountJson, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = UnreadCommentsDownloadSyncRequestManager(repository.projectUid),
    resultManager = UnreadCommentsDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
