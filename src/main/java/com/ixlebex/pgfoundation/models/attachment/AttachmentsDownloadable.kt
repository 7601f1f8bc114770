/*
 * Provides the default sync path for a server response that carries attachments. The implementer
 * supplies extractAttachments to split the response into current attachment models and deleted
 * uids. queueAttachments then runs in a fixed order: it saves the current models, commits download
 * records for each attachment file and its thumbnail, removes the binaries of deleted uids, and
 * finally deletes their metadata. When binaryResourceDownloader is null, only the save and the
 * metadata delete run.
 */
package com.ixlebex.pgfoundation.models.attachment

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.downloadUrl
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.thumbnailDownloadUrl
import com.ixlebex.pgfoundation.attachments_internal.model.extensions.toAttachment
import com.ixlebex.pgfoundation.attachments_internal.repositories.AttachmentRepositoryImpl
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.ATTACHMENT
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.ATTACHMENT_THUMBNAIL
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.models.extensions.binaryPojectFilePath
import com.ixlebex.pgfoundation.models.extensions.thumbnailPojectFilePath
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.util_internal.lazyMap

/**
 * Provides default implementation to handle attachments
 */

internal interface AttachmentsDownloadable<in Response : Any> {

    val attachmentRepository: AttachmentRepositoryImpl
    /**
     * When null, no binary records are built, committed or deleted.
     */
    val binaryResourceDownloader: BinaryResourceDownloader?
    val evaluatesBinaryDownloadStatusPostMetadataSync: Boolean

    /**
     * queueAttachments passes the repository's own projectUid here and destructures the result as
     * current, then deleted.
     */
    fun extractAttachments(response: Response, projectUid: ProjectUid): AttachmentsResponse

    fun queueAttachments(response: Response) {
        val (currentAttachments, deletedUids) = extractAttachments(
                response,
                attachmentRepository.projectUid)
        val modelsToSave = currentAttachments.lazyMap { it.toAttachment() }

        attachmentRepository.saveFromServer(modelsToSave)

        // Download URLs are built from the downloader's network environment, so without a
        // downloader the list is empty.
        val extractedBinaries = binaryResourceDownloader
                ?.let { currentAttachments.extractAttachmentBinaries(it.network.environment) }
                ?: emptyList()

        binaryResourceDownloader?.commitExtractedBinaries(extractedBinaries)

        // For each deleted uid, both the main file record and the thumbnail record are removed,
        // keyed by the uid string.
        binaryResourceDownloader
                ?.deleteBinaries(
                        deletedUids.map { it.uidString },
                        listOf(ATTACHMENT, ATTACHMENT_THUMBNAIL))

        attachmentRepository.deleteByUids(deletedUids)
    }


    /**
     * An attachment with no main download URL contributes nothing, not even its thumbnail. For
     * example, one attachment with a URL and a thumbnail, one with only a URL and one without a
     * URL yield 2 + 1 + 0 = 3 entries.
     */
    private fun List<AttachmentModel>.extractAttachmentBinaries(environment: RegionEnvironment): List<ExtractedBinary> {
        val binaries = mutableListOf<ExtractedBinary>()

        for (attachmentModel in this) {
            attachmentModel.downloadUrl(environment)?.also { url ->
                val listOfExtractedBinaries = listOfNotNull(
                        attachmentModel.toBinaryData(url),
                        attachmentModel.toThumbnailBinaryData(environment)
                )

                binaries.addAll(listOfExtractedBinaries)
            }
        }

        return binaries
    }


    private fun AttachmentModel.toBinaryData(downloadUrl: String) : ExtractedBinary {
        // When download status is evaluated after metadata sync, the main file starts as DISABLED;
        // otherwise it starts as PENDING. ownerId ties the record to the attachment uid.
        return ExtractedBinary(
                downloadUrl = downloadUrl,
                status = if (evaluatesBinaryDownloadStatusPostMetadataSync) {
                    BinaryDownloadStatus.DISABLED
                } else {
                    BinaryDownloadStatus.PENDING
                },
                type = ATTACHMENT,
                projectBinaryFilePath = binaryPojectFilePath(),
                ownerId = uid.uidString,
                userCreatedAt = createdAt
        )
    }

    private fun AttachmentModel.toThumbnailBinaryData(
            environment: RegionEnvironment
    ) : ExtractedBinary? {
        // Thumbnails always start as PENDING, whatever the deferral flag says. They are skipped
        // when hasThumbnail is false or no thumbnail URL can be built.
        return if (hasThumbnail) {
            thumbnailDownloadUrl(environment)?.let { thumbnailUrl ->
                ExtractedBinary(
                        downloadUrl = thumbnailUrl,
                        type = ATTACHMENT_THUMBNAIL,
                        projectBinaryFilePath = thumbnailPojectFilePath(),
                        ownerId = uid.uidString,
                        userCreatedAt = createdAt,
                        status = BinaryDownloadStatus.PENDING
                )
            }
        } else {
            null
        }
    }
}
