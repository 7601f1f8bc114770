/*
 * Holds one submittal attachment as a value object: its identifiers, URN and revision data, upload
 * and review flags, audit fields and a local file path, plus a mutable download status.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Only uid and the three Boolean flags are non-null, so callers must handle every other field
 * being absent. Because downloadStatus sits in the primary constructor, changing it also changes
 * equals and hashCode results, which matters for instances held in hash-based collections.
 */
data class GGSubmittalAttachmentModel(
    val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid?,
    val name: String?,
    val isFileUploaded: Boolean,
    val url: String?,
    val asyncState: String?,
    val uploadUrn: String?,
    val urn: String?,
    val urnVersion: Int?,
    val revisionFolderUrn: String?,
    val isResponse: Boolean,
    val revision: Int?,
    val urnTypeId: String?,
    val categoryId: String?,
    val attachmentTypeId: String?,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val isReview: Boolean,
    val filePath: String?,
    var downloadStatus: BinaryDownloadStatus?
)
