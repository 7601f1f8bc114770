/*
 * Applies issue-attachment sync responses. If the overwrite flag is set, it clears every
 * issue-domain attachment, then hands the whole response to queueAttachments, inherited through
 * AttachmentsDownloadable. extractAttachments turns a response into an AttachmentsResponse of
 * attachment models and deleted uids, resolving each model's binary path through the project's
 * attachment repository. A user feature flag decides whether binary download status is evaluated
 * after metadata sync.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.issues.GGIssueAttachmentResponseJson
import com.ixlebex.pgfoundation.attachments_internal.model.issues.toAttachmentModel
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.models.attachment.AttachmentsDownloadable
import com.ixlebex.pgfoundation.models.attachment.AttachmentsResponse
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.IssueAttachmentResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

/**
 * Applies issue attachment metadata that comes in with project sync blobs.
 * [objectRepository] is the repository instance for the project
 */

internal class IssueAttachmentBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val userFeatureFlagsStore: UserFeatureFlagsStore,
    override val binaryResourceDownloader: BinaryResourceDownloader?
) :
    BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>>,
    AttachmentsDownloadable<GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>> {

    override val serializer =
        IssueAttachmentResponseSerializer()

    /**
     * This is a getter rather than a stored value, so the flag is read from the store on every
     * access instead of being fixed at construction.
     */
    override val evaluatesBinaryDownloadStatusPostMetadataSync get() =
        userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS)

    /**
     * This is the same internal attachment repository that saveResponse clears, and it also
     * resolves binary file paths in extractAttachments.
     */
    override val attachmentRepository get() =
        objectRepository.internalAttachmentRepository

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>
    ) {
        // The domain-scoped delete finishes before queueing, so attachments carried in this
        // response are not removed by it.
        if (response.overwrite) {
            objectRepository.internalAttachmentRepository.deleteByDomainType(AttachmentDomain.ISSUE)
        }

        queueAttachments(response)
    }

    override fun extractAttachments(
        response: GGStandardDownloadSyncResponseJson<GGIssueAttachmentResponseJson, AttachmentUid>,
        projectUid: ProjectUid
    ): AttachmentsResponse {
        // toList materialises the lazyMap result, so every model is converted before the response
        // is built. Each path string comes from that model's binaryFileName, binaryType and
        // ownerId.
        val models = response.current.models.lazyMap {
            it.toAttachmentModel(
                projectBinaryFileStringProvider = { model ->
                    attachmentRepository.projectBinaryFilePathString(
                        model.binaryFileName,
                        model.binaryType,
                        model.ownerId
                    )
                }
            )
        }.toList()

        // Deleted uids are passed through unchanged and in order, with no check against the
        // current models.
        val deleted = response.deleted.uids.toList()

        return AttachmentsResponse(models, deleted)
    }


}
