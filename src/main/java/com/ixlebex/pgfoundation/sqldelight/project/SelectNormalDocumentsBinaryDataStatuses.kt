/*
 * Holds an owner's binary download status at a revision, with a numeric key for ordering.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class SelectNormalDocumentsBinaryDataStatuses(
    val ownerUid: String,
    val revision: Long,
    val status: BinaryDownloadStatus,
    val statusSortKey: Long
)
