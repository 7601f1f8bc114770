/*
 * Record pairing an owner uid and revision with its binary download status.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class SelectDocumentsStatuses (
    val ownerUid : String,
    val revision : Long,
    val binaryDownloadStatus : BinaryDownloadStatus
)
