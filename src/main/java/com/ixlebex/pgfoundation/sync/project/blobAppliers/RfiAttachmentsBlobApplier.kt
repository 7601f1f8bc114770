/*
 * Applies RFI attachment sync responses by turning each attachment record into an attachment model
 * with its binary and thumbnail paths, and passing the response to the shared attachment queueing
 * path. The serializer decodes the response. `saveResponse` first optionally clears local RFI
 * attachments, then calls `queueAttachments`. `extractAttachments` gives the attachment interface
 * the mapped current models and the unwrapped deleted ids. The repository and the post-sync
 * download flag are read through getters, so they reflect the project repository and feature flag
 * store at each access.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.attachment.AttachmentsDownloadable
import com.ixlebex.pgfoundation.models.attachment.AttachmentsResponse
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.AttachmentResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class RfiAttachmentsBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val userFeatureFlagsStore: UserFeatureFlagsStore,

) : BlobApplier<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>>,
    AttachmentsDownloadable<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>> {

    /**
     * A getter rather than a stored value, so every access returns the project repository's
     * current internal attachment repository. This is the same repository that `saveResponse`
     * clears on overwrite.
     */
    override val attachmentRepository: AttachmentRepositoryImpl get() = objectRepository.internalAttachmentRepository

    /**
     * Re-read from the user feature flag store on each access, so a flag change takes effect
     * without rebuilding this applier.
     */
    override val evaluatesBinaryDownloadStatusPostMetadataSync: Boolean
        get() = userFeatureFlagsStore.booleanValueForUserFlag(IxleBexUserFeatureFlag.REFERENCES_AND_ATTACHMENTS_DOWNLOAD_OPTIONS)

    override val serializer: KSerializer<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>> =
        AttachmentResponseSerializer()

    /**
     * The file type is prefixed with a dot, so a fileType of "pdf" yields ".pdf".
     */
    private fun RfiAttachmentResponseJson.fileExtensionPostfix(): String = ".$fileType"

    /**
     * The file name is the attachment uid plus the extension postfix. For example, uid "abc" with
     * fileType "pdf" gives "abc.pdf".
     */
    private fun RfiAttachmentResponseJson.binaryPojectFilePath(): ProjectBinaryFilePath =
        ProjectBinaryFilePath("${attachmentId.uidString}${fileExtensionPostfix()}")

    /**
     * Thumbnails always use a .png name whatever the attachment's own file type, so uid "abc"
     * gives "abc.png" even for a pdf.
     */
    private fun RfiAttachmentResponseJson.thumbnailPojectFilePath(): ProjectBinaryFilePath =
        ProjectBinaryFilePath("${attachmentId.uidString}.png")

    /**
     * Copies the wire fields into an AttachmentModel. `createdBy` is wrapped as an OxygenUid, the
     * attachment type string is parsed through `typeFromString`, and the domain is fixed to RFI.
     * Both paths are built from the record's container id and attachment uid, with distinct binary
     * types for the file and its thumbnail.
     */
    private fun RfiAttachmentResponseJson.toAttachment() = AttachmentModel(
        uid = attachmentId,
        lineageUrn = lineageUrn,
        fileName = fileName,
        displayName = displayName,
        fileType = fileType,
        fileSize = fileSize,
        storageUrn = storageUrn,
        tipVersionUrn = tipVersionUrn,
        createdAt = createdOn,
        createdBy = OxygenUid(createdBy),
        binaryPath = binaryPojectFilePath().build(BinaryType.ATTACHMENT, containerId, attachmentId.uidString),
        thumbnailPath = thumbnailPojectFilePath().build(BinaryType.ATTACHMENT_THUMBNAIL, containerId, attachmentId.uidString),
        domainEntityId = domainEntityId,
        attachmentType = AttachmentType.typeFromString(attachmentType),
        domainType = AttachmentDomain.RFI
    )

    /**
     * Current models are converted and collected with `toList` into a list. Deleted entries are
     * reduced to their attachment uid ids.
     */
    override fun extractAttachments(
        response: RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>,
        projectUid: ProjectUid
    ) = AttachmentsResponse(
        current = response.current.models.lazyMap { it.toAttachment() }.toList(),
        deleted = response.deleted.uids.map { it.id }
    )

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>) {
        // On an overwrite response, every local attachment of the RFI domain is deleted before
        // queueing, so the local set is replaced by the server's set. Deleting first keeps the
        // newly queued attachments from being removed.
        if (response.overwrite) {
            objectRepository.internalAttachmentRepository.deleteByDomainType(AttachmentDomain.RFI)
        }
        queueAttachments(response)

    }



}
