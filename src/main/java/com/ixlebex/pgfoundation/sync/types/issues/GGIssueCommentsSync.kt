/*
 * Sets up issue comment download sync. A serializer describes the standard sync response with
 * comment models and String uids, and a factory extension builds the operation from the comment
 * request manager and the comment result manager.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueCommentJson

import kotlinx.serialization.builtins.serializer

/**
 * GGIssueCommentsDownloadSyncResultManager uses this as its responseSerializer, including to
 * encode the blob it stores when in-project sync is on.
 */
internal fun IssueCommentsResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    GGIssueCommentJson.serializer(),
    String.serializer()
)

/**
 * No serviceOwner is set here, unlike the attachment operation.
 */
internal fun DownloadSyncOperationFactory.ggIssueCommentsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
) = DownloadSyncOperation(
    network,
    GGIssueCommentsDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    GGIssueCommentsDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
