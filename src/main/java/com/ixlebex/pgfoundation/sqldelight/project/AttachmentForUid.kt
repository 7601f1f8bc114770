/*
 * Holds one submittal attachment as an immutable value: its uid, optional owning item, name,
 * upload and urn details, audit users and timestamps, local file path and download status, with
 * most fields nullable where a value may be absent.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * As a data class, equality, hashCode and copy cover every property, so instances with the same
 * values compare equal; only uid, name and the three Boolean flags are declared non-null.
 */
data class AttachmentForUid(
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
