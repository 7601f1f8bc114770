/*
 * Sets up download sync for issue attachments. A serializer describes the standard sync response
 * shape, and a factory extension builds a DownloadSyncOperation from an attachment request manager
 * and an attachment result manager. Both managers share one repository, so requests and saved
 * results are scoped to repository.projectUid.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.attachments_internal.model.issues.GGIssueAttachmentResponseJson
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadSyncOperationFactory
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * Attachment JSON is the model type, and AttachmentUid fills the second type slot, which the
 * comments response fills with String.
 */
internal fun IssueAttachmentResponseSerializer() = GGStandardDownloadSyncResponseJson.serializer(
    GGIssueAttachmentResponseJson.serializer(),
    AttachmentUid.serializer()
)

/**
 * Unlike the category and comment factories, this one tags the operation with
 * BuildBESyncService.ISSUES. It also passes the nullable downloader and the user flag store to the
 * result manager only.
 */
internal fun DownloadSyncOperationFactory.ggIssueAttachmentSyncOperation(
    repository: ProjectObjectRepository,
    binaryResourceDownloader: BinaryResourceDownloader?,
    network: Network,
    dataCollector: SyncDataCollector?,
    userFeatureFlagsStore: UserFeatureFlagsStore
) = DownloadSyncOperation(
    network,
    IssueAttachmentDownloadSyncRequestManager(
        repository.projectUid,
        repository,
        network.forgeEnvironment
    ),
    IssueAttachmentDownloadSyncResultManager(repository, binaryResourceDownloader, userFeatureFlagsStore),
    dataCollector = dataCollector,
    serviceOwner = BuildBESyncService.ISSUES
)
