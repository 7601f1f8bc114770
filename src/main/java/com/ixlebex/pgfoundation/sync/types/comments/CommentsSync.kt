package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.comment.CommentJson

/**
 * Builds the project comments download operation; both managers share one repository.
 */
internal fun DownloadSyncOperationFactory.commentsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<CommentsSyncStatePayload, List<CommentJson>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = CommentsDownloadSyncRequestManager(repository.projectUid),
    resultManager = CommentsDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
