/*
 * Groups one uid with its binary type and download status as read-only properties.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * copy() can replace any single field while keeping the other two.
 */
data class UidsByTypeAndStatuses(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus
)
