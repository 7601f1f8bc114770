/*
 * Builds the download sync operation for form comments on a DownloadSyncOperationFactory. The
 * request manager gets the repository's project uid, the repository itself and the network's forge
 * environment. FormCommentsDownloadSyncResultManager gets the same repository, so requests and
 * saves address one project. The network and the optional data collector are passed straight into
 * the operation.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.forms.FormCommentJson

internal fun DownloadSyncOperationFactory.formCommentsSyncOperation(
    repository: ProjectObjectRepository,
    network: Network,
    dataCollector: SyncDataCollector?
): DownloadSyncOperation<FormCommentsSyncStatePayload, GGStandardDownloadSyncResponseJson<FormCommentJson, CommentUid>, ProjectObjectRepository> = DownloadSyncOperation(
    network = network,
    requestManager = FormCommentsDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    resultManager = FormCommentsDownloadSyncResultManager(repository),
    dataCollector = dataCollector
)
