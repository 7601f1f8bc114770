/*
 * Pairs an owner uid and revision with a binary download status, with no sort key.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class SelectNormalDocumentsStatuses(
    val ownerUid: String,
    val revision: Long,
    val status: BinaryDownloadStatus
)
