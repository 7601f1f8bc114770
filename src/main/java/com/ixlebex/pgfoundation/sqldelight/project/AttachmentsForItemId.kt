/*
 * Holds one attachment record for a submittal item as an immutable data class, so equality,
 * hashing, copy and toString all come from its property values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Only uid, name, isFileUploaded, isResponse and isReview are non-null; every other field,
 * including itemId, the timestamps and the download status, may be null, so readers must handle
 * each missing value.
 */
data class AttachmentsForItemId(
    val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid?,
    val name: String,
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
    val relativeFilePath: String?,
    val status: BinaryDownloadStatus?
)
