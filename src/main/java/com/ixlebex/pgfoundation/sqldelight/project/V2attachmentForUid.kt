/*
 * Holds one submittal attachment record as an immutable value: its item and optional task, name,
 * upload flag, URL and URN fields, revision data, audit fields, a relative file path and a
 * download status.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * As a data class it gets equality, hashing and copy from all constructor properties, and every
 * field except uid, itemId, name and isFileUploaded may be null.
 */
data class V2attachmentForUid(
    val uid: GGSubmittalAttachmentUid,
    val itemId: GGSubmittalItemUid,
    val taskId: GGSubmittalTaskUid?,
    val name: String,
    val isFileUploaded: Boolean,
    val url: String?,
    val asyncState: String?,
    val uploadUrn: String?,
    val urn: String?,
    val urnVersion: Int?,
    val revisionFolderUrn: String?,
    val revision: Int?,
    val urnTypeId: String?,
    val categoryId: String?,
    val urnPage: String?,
    val resourceUrns: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val relativeFilePath: String?,
    val status: BinaryDownloadStatus?
)
