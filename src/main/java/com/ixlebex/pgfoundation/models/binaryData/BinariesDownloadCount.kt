/*
 * Holds how many binaries share one type and download status, along with a nullable isCurrent
 * flag.
 */
package com.ixlebex.pgfoundation.models.binaryData

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class BinariesDownloadCount(
    val count: Int,
    val type: BinaryType,
    val status: BinaryDownloadStatus,
    val isCurrent: Boolean?,
)
